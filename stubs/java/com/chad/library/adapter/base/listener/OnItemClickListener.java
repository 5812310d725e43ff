// Stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener: a plain GestureDetector-based item listener, not the library's code.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mDetector;
    private RecyclerView mRecyclerView;

    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    private void feed(RecyclerView rv, MotionEvent e) {
        mRecyclerView = rv;
        if (mDetector == null) {
            mDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) SimpleOnItemClick((BaseQuickAdapter) mRecyclerView.getAdapter(), child, mRecyclerView.getChildAdapterPosition(child));
                    return true;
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
