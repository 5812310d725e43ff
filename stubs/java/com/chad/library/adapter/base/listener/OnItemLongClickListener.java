// Stand-in for BaseRecyclerViewAdapterHelper's OnItemLongClickListener: a plain GestureDetector-based item listener, not the library's code.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemLongClickListener extends ItemGestureListener {

    public abstract void SimpleOnItemLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onItemLongPress(View child, int position) {
        SimpleOnItemLongClick((BaseQuickAdapter) mRecyclerView.getAdapter(), child, position);
    }
}
