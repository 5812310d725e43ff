// Stand-in for hongyang's TagFlowLayout: a plain FlowLayout of clickable tags, not the library's code.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;
    private final Set<Integer> mSelected = new HashSet<>();

    public TagFlowLayout(Context context) { super(context); }

    public TagFlowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnTagClickListener(OnTagClickListener listener) { mOnTagClickListener = listener; }

    public void setOnSelectListener(OnSelectListener listener) { mOnSelectListener = listener; }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View v = adapter.getView(this, i, adapter.getItem(i));
            v.setClickable(true);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click toggles the tag with no limit on how many are selected, unlike
                    // the library, which honours its max_select attribute.
                    if (!mSelected.remove(position)) mSelected.add(position);
                    if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(view, position, TagFlowLayout.this);
                    if (mOnSelectListener != null) mOnSelectListener.onSelected(new HashSet<>(mSelected));
                }
            });
            addView(v);
        }
    }
}
