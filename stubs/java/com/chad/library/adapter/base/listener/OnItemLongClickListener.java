// Stand-in for BaseRecyclerViewAdapterHelper's OnItemLongClickListener: a plain GestureDetector-based item listener, not the library's code.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemLongClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mDetector;
    private RecyclerView mRecyclerView;

    public abstract void SimpleOnItemLongClick(BaseQuickAdapter adapter, View view, int position);

    private void feed(RecyclerView rv, MotionEvent e) {
        mRecyclerView = rv;
        if (mDetector == null) {
            mDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) SimpleOnItemLongClick((BaseQuickAdapter) mRecyclerView.getAdapter(), child, mRecyclerView.getChildAdapterPosition(child));
                }
            });
            mDetector.setOnDoubleTapListener(null); // no double taps: each tap ends in onSingleTapUp
        }
        mDetector.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        feed(rv, e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) { feed(rv, e); }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
}
