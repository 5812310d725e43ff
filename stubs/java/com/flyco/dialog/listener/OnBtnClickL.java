// Stand-in for the Flyco dialog library's OnBtnClickL: a plain working interface, not the library's code.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
