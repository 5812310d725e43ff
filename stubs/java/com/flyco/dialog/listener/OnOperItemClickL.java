// Stand-in for the Flyco dialog library's OnOperItemClickL: a plain working interface, not the library's code.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
