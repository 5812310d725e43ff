// Stand-in for the support library's RecyclerView: a plain ViewGroup, one child per item, scrolled vertically by drag; not the library's code.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final State mState = new State();
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<OnItemTouchListener> mTouchListeners = new ArrayList<>();
    private final int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private int mContentHeight;
    private float mLastY;
    private boolean mDragging;

    public RecyclerView(Context context) { super(context); }

    public RecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * The fixed-size hint is ignored in this stub, unlike the library, which uses it to skip
     * relayout when only item contents change.
     */
    public void setHasFixedSize(boolean fixed) { }

    public void setLayoutManager(LayoutManager layout) { mLayout = layout; requestLayout(); }

    public void addItemDecoration(ItemDecoration decoration) { mDecorations.add(decoration); requestLayout(); }

    public void addOnItemTouchListener(OnItemTouchListener listener) { mTouchListeners.add(listener); }

    public Adapter getAdapter() { return mAdapter; }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.mRecyclerView = null;
        mAdapter = adapter;
        if (adapter != null) adapter.mRecyclerView = this;
        rebuild();
    }

    public View findChildViewUnder(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            float tx = c.getTranslationX(), ty = c.getTranslationY();
            if (x >= c.getLeft() + tx && x <= c.getRight() + tx && y >= c.getTop() + ty && y <= c.getBottom() + ty) return c;
        }
        return null;
    }

    /** Children are kept in adapter order, so the child index is the position (-1 if not a child). */
    public int getChildAdapterPosition(View child) { return indexOfChild(child); }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        for (int i = 0; mAdapter != null && i < mAdapter.getItemCount(); i++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(i));
            mAdapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
        requestLayout();
    }

    /** Measures (place false) or places the items in rows of the span count; returns the content height. */
    private int rows(int width, boolean place) {
        int span = mLayout == null ? 1 : Math.max(1, mLayout.getSpanCount());
        int cell = (width - getPaddingLeft() - getPaddingRight()) / span, y = getPaddingTop(), n = getChildCount();
        Rect o = new Rect(), d = new Rect();
        for (int row = 0; row < n; row += span) {
            int rowH = 0;
            for (int i = row; i < n && i < row + span; i++) {
                View c = getChildAt(i);
                ViewGroup.LayoutParams lp = c.getLayoutParams();
                o.setEmpty();
                for (ItemDecoration deco : mDecorations) {
                    d.setEmpty();
                    deco.getItemOffsets(d, c, this, mState);
                    o.set(o.left + d.left, o.top + d.top, o.right + d.right, o.bottom + d.bottom);
                }
                int x = getPaddingLeft() + (i - row) * cell + o.left;
                if (place) {
                    c.layout(x, y + o.top, x + c.getMeasuredWidth(), y + o.top + c.getMeasuredHeight());
                } else {
                    int cw = Math.max(0, cell - o.left - o.right);
                    c.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), 0, lp.width),
                            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height));
                }
                rowH = Math.max(rowH, c.getMeasuredHeight() + o.top + o.bottom);
            }
            y += rowH;
        }
        return y + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        mContentHeight = rows(width, false);
        setMeasuredDimension(width, resolveSize(mContentHeight, heightSpec)); // within what the parent allows
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows(r - l, true);
        scrollToClamped(getScrollY());
    }

    @Override
    protected int computeVerticalScrollRange() { return mContentHeight; }

    private void scrollToClamped(int y) {
        scrollTo(0, Math.max(0, Math.min(y, mContentHeight - getHeight())));
    }

    /** Follows a vertical drag once it passes the touch slop towards rows out of view; true while dragging. */
    private boolean drag(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastY = e.getY();
            mDragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dy = mLastY - e.getY();
            if (!mDragging && Math.abs(dy) > mTouchSlop && canScrollVertically(dy > 0 ? 1 : -1)) {
                mDragging = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (mDragging) {
                scrollToClamped(getScrollY() + (int) dy);
                mLastY = e.getY();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        for (OnItemTouchListener l : mTouchListeners) {
            if (l.onInterceptTouchEvent(this, e)) return true;
        }
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every listener sees every event here, unlike the library, which sends the rest of a
        // gesture only to the listener that intercepted it.
        for (OnItemTouchListener l : mTouchListeners) l.onTouchEvent(this, e);
        drag(e);
        return true; // so the rest of the gesture comes here when no child takes it
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }
        public final void notifyDataSetChanged() { if (mRecyclerView != null) mRecyclerView.rebuild(); }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) { this.itemView = itemView; }
    }

    public abstract static class LayoutManager {
        int getSpanCount() { return 1; }
    }

    /**
     * Decorations only add offsets in this stub, unlike the library, which also calls onDraw and
     * onDrawOver on them.
     */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) { outRect.set(0, 0, 0, 0); }
    }

    public static class State { }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);
        void onTouchEvent(RecyclerView rv, MotionEvent e);
        /**
         * This stub never calls this method, unlike the library, which passes a child's
         * disallow-intercept request on to its listeners.
         */
        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
