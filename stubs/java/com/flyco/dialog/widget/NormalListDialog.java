// Stand-in for the Flyco dialog library's NormalListDialog: a plain working dialog, not the library's code.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public class NormalListDialog extends Dialog {
    private TextView mTitleTv;
    private ListView mListView;
    private OnOperItemClickL mOnOperItemClickL;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleTv = new TextView(context);
        mTitleTv.setText("提示");
        mTitleTv.setTextSize(18);
        mTitleTv.setPadding(30, 30, 30, 30);
        root.addView(mTitleTv);
        mListView = new ListView(context);
        mListView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                items == null ? new String[0] : items));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(mListView);
        setContentView(root);
    }

    public NormalListDialog title(String title) {
        mTitleTv.setText(title);
        return this;
    }

    public NormalListDialog titleBgColor(int color) {
        mTitleTv.setBackgroundColor(color);
        return this;
    }

    public NormalListDialog layoutAnimation(LayoutAnimationController controller) {
        mListView.setLayoutAnimation(controller);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mOnOperItemClickL = listener;
    }

    public void show(int animStyle) {
        getWindow().setWindowAnimations(animStyle);
        show();
    }
}
