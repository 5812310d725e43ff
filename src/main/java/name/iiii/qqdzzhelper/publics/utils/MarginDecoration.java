/*
 * RecyclerView decoration that gives every item the same inset on all four sides. The inset is
 * computed once in the constructor.
 */
package name.iiii.qqdzzhelper.publics.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView条目四周的间距，每边为 margin / divisor
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {

    private int mMargin;

    public MarginDecoration(Context context, int divisor, int margin) {
        // Integer division: a margin of 10 with a divisor of 3 gives 3. A divisor of 0 throws an
        // ArithmeticException.
        mMargin = margin / divisor;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets the inset on all sides, so two neighbouring items end up 2 * mMargin
        // apart, while the outer edges get only mMargin.
        outRect.set(mMargin, mMargin, mMargin, mMargin);
    }
}
