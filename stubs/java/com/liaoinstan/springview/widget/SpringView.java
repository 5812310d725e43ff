// Stand-in for the SpringView pull-to-refresh library: a plain FrameLayout that reports pulls, not the library's code.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {
    public enum Type { OVERLAP, FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private Type mType = Type.OVERLAP;
    private OnFreshListener mListener;
    private View mHeader, mFooter; // kept only, not drawn
    private final int mTouchSlop;
    private final float mThreshold;
    private float mDownY;

    public SpringView(Context context) { this(context, null); }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = 40 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The type is stored but never read, so OVERLAP and FOLLOW behave alike here, unlike the
     * library.
     */
    public void setType(Type type) { mType = type; }

    public void setListener(OnFreshListener listener) { mListener = listener; }

    public void setHeader(View header) { mHeader = header; }

    public void setFooter(View footer) { mFooter = footer; }

    public void onFinishFreshAndLoad() { mDownY = 0; }

    /** A pull down (dy > 0) is the spring's only at the list's top, a pull up only at its bottom. */
    private boolean atEnd(float dy) {
        View list = getChildAt(0);
        return list == null || !list.canScrollVertically(dy > 0 ? -1 : 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = e.getY();
        float dy = e.getY() - mDownY;
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > mTouchSlop && atEnd(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
            float dy = e.getY() - mDownY;
            // No header or footer moves into view while pulling here, unlike the library.
            if (dy >= mThreshold && atEnd(dy)) mListener.onRefresh();
            else if (dy <= -mThreshold && atEnd(dy)) mListener.onLoadmore();
        }
        return true;
    }
}
