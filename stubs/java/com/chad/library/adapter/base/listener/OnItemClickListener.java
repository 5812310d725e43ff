// Stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener: a plain GestureDetector-based item listener, not the library's code.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends ItemGestureListener {

    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onItemTap(View child, int position) {
        SimpleOnItemClick((BaseQuickAdapter) mRecyclerView.getAdapter(), child, position);
    }
}
