// Stand-in for hongyang's TagAdapter: a plain array-backed tag adapter, not the library's code.
package com.zhy.view.flowlayout;

import android.view.View;

public abstract class TagAdapter<T> {
    private final T[] mDatas;

    public TagAdapter(T[] datas) { mDatas = datas; }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() { return mDatas == null ? 0 : mDatas.length; }

    public T getItem(int position) { return mDatas[position]; }
}
