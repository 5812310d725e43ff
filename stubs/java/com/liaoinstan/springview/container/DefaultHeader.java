// Stand-in for SpringView's DefaultHeader: a plain TextView, not the library's code.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.widget.TextView;

public class DefaultHeader extends TextView {
    public DefaultHeader(Context context) {
        super(context);
        setText("下拉刷新");
    }
}
