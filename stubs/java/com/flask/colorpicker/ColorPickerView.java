// Stand-in for the flask colorpicker library's ColorPickerView: a plain colour swatch, not the library's code.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a single colour square, inset by an eighth of its width unless selected, instead of the
 * library's colour wheel.
 */
public class ColorPickerView extends View {
    private int mColor = Color.WHITE;
    private final Paint mPaint = new Paint();

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight()); // a small fixed square
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int inset = isSelected() ? 0 : getWidth() / 8;
        mPaint.setColor(mColor);
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mPaint);
    }
}
