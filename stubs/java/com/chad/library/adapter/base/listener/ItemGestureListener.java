// Stand-in for BaseRecyclerViewAdapterHelper's item touch listeners: the shared GestureDetector part, not the library's code.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Turns a RecyclerView's touches into taps and long presses on the item under them. */
abstract class ItemGestureListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mDetector;
    RecyclerView mRecyclerView;

    void onItemTap(View child, int position) { }

    void onItemLongPress(View child, int position) { }

    private void feed(RecyclerView rv, MotionEvent e) {
        mRecyclerView = rv;
        if (mDetector == null) {
            mDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) onItemTap(child, mRecyclerView.getChildAdapterPosition(child));
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) onItemLongPress(child, mRecyclerView.getChildAdapterPosition(child));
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
