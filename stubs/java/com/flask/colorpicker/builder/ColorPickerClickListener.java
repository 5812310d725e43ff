// Stand-in for the flask colorpicker library's ColorPickerClickListener: a plain interface, not the library's code.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
