// Stand-in for the FlycoTabLayout library's CustomTabEntity: a plain working interface, not the library's code.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
