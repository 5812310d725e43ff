// Stand-in for hongyang's FlowLayout: a plain ViewGroup that wraps children into rows, not the library's code.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    private int mMaxRowWidth;

    public FlowLayout(Context context) { super(context); }

    public FlowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Walks the measured children in rows no wider than avail, placing them if place; returns the content height. */
    private int flow(int avail, boolean place) {
        int x = 0, y = getPaddingTop(), rowH = 0;
        mMaxRowWidth = 0;
        Rect m = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            m.setEmpty();
            if (c.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
                m.set(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            }
            int w = c.getMeasuredWidth() + m.left + m.right;
            if (x > 0 && x + w > avail) {
                y += rowH;
                x = 0;
                rowH = 0;
            }
            // Rows always start at the left padding; the library's tag_gravity attribute, which
            // can centre or right-align rows, is not read here.
            int cl = getPaddingLeft() + x + m.left, ct = y + m.top;
            if (place) c.layout(cl, ct, cl + c.getMeasuredWidth(), ct + c.getMeasuredHeight());
            x += w;
            rowH = Math.max(rowH, c.getMeasuredHeight() + m.top + m.bottom);
            mMaxRowWidth = Math.max(mMaxRowWidth, x);
        }
        return y + rowH + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int pad = getPaddingLeft() + getPaddingRight(), size = MeasureSpec.getSize(widthSpec);
        measureChildren(widthSpec, heightSpec);
        int height = flow(MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : size - pad, false);
        setMeasuredDimension(resolveSize(mMaxRowWidth + pad, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) { flow(r - l - getPaddingLeft() - getPaddingRight(), true); }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) { return new MarginLayoutParams(getContext(), attrs); }
}
