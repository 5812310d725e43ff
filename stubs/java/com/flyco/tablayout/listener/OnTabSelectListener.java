// Stand-in for the FlycoTabLayout library's OnTabSelectListener: a plain working interface, not the library's code.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
