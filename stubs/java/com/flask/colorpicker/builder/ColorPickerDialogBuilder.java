// Stand-in for the flask colorpicker library's ColorPickerDialogBuilder: a plain swatch dialog, not the library's code.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final Context mContext;
    private String mTitle;
    private int mInitialColor = Color.WHITE;
    /**
     * Stored only; build ignores the wheel type, as it does the alpha slider flag.
     */
    private ColorPickerView.WHEEL_TYPE mWheelType;
    private int mDensity = 8;
    private boolean mShowAlphaSlider;
    private OnColorSelectedListener mOnColorSelectedListener;
    private String mPositiveText;
    private ColorPickerClickListener mPositiveListener;
    private String mNegativeText;
    private DialogInterface.OnClickListener mNegativeListener;
    private int mSelectedColor;

    private ColorPickerDialogBuilder(Context context) {
        mContext = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        mInitialColor = color;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        mWheelType = wheelType;
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        mDensity = density;
        return this;
    }

    public ColorPickerDialogBuilder showAlphaSlider(boolean show) {
        mShowAlphaSlider = show;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        mOnColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        final Integer[] colors = new Integer[mDensity];
        final ColorPickerView[] swatches = new ColorPickerView[mDensity];
        mSelectedColor = mInitialColor;
        GridLayout grid = new GridLayout(mContext);
        grid.setColumnCount(6);
        for (int i = 0; i < mDensity; i++) {
            // Density is the swatch count, with hues spaced evenly at full saturation and value:
            // density 8 gives hues 0, 45, 90 up to 315 degrees.
            colors[i] = Color.HSVToColor(new float[]{360f * i / mDensity, 1f, 1f});
            final ColorPickerView swatch = new ColorPickerView(mContext);
            swatch.setColor(colors[i]);
            // An initial colour that matches no swatch exactly leaves none marked, though the
            // positive button still reports it until a swatch is tapped.
            swatch.setSelected(colors[i] == mInitialColor);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedColor = swatch.getColor();
                    for (ColorPickerView s : swatches) {
                        s.setSelected(s == swatch);
                    }
                    if (mOnColorSelectedListener != null) {
                        mOnColorSelectedListener.onColorSelected(mSelectedColor);
                    }
                }
            });
            swatches[i] = swatch;
            grid.addView(swatch);
        }
        return new AlertDialog.Builder(mContext).setTitle(mTitle).setView(grid)
                .setPositiveButton(mPositiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPositiveListener != null) {
                            mPositiveListener.onClick(dialog, mSelectedColor, colors);
                        }
                    }
                })
                .setNegativeButton(mNegativeText, mNegativeListener).create();
    }
}
