// Stand-in for the flask colorpicker library's OnColorSelectedListener: a plain interface, not the library's code.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
