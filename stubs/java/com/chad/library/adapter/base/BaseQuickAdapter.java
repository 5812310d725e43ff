// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a plain one-layout adapter, not the library's code.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supports one item layout only, without the library's headers, footers, empty view or load-more
 * rows, so adapter positions equal data indices.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private int mAnimationType; // remembered only; items are not animated

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public void openLoadAnimation(int animationType) { mAnimationType = animationType; }

    public T getItem(int position) { return mData.get(position); }

    public List<T> getData() { return mData; }

    @Override
    public int getItemCount() { return mData.size(); }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) { convert(holder, getItem(position)); }
}
