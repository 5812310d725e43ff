// Stand-in for the Flyco dialog library's MaterialDialog: a plain working dialog, not the library's code.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class MaterialDialog extends Dialog {
    private static final String[] DEFAULT_BTNS = {"取消", "确定", "继续"};
    private String mTitle = "温馨提示";
    private String mContent = "";
    private String[] mBtnTexts = new String[0];
    private int mBtnNum = 2;
    private boolean mTitleShow = true;
    private OnBtnClickL[] mListeners = new OnBtnClickL[0];

    public MaterialDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public MaterialDialog title(String title) {
        mTitle = title;
        return this;
    }

    public MaterialDialog content(String content) {
        mContent = content;
        return this;
    }

    public MaterialDialog btnText(String... texts) {
        mBtnTexts = texts == null ? new String[0] : texts;
        return this;
    }

    public MaterialDialog btnNum(int num) {
        mBtnNum = Math.max(1, Math.min(3, num));
        return this;
    }

    public MaterialDialog isTitleShow(boolean show) {
        mTitleShow = show;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners == null ? new OnBtnClickL[0] : listeners;
    }

    public void show(int animStyle) {
        getWindow().setWindowAnimations(animStyle);
        show();
    }

    @Override
    public void show() {
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 20);
        TextView title = new TextView(c);
        title.setText(mTitle);
        title.setTextSize(18);
        title.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        root.addView(title);
        TextView content = new TextView(c);
        content.setText(mContent);
        root.addView(content);
        LinearLayout btns = new LinearLayout(c);
        btns.setGravity(Gravity.END);
        for (int i = 0; i < mBtnNum; i++) {
            TextView btn = new TextView(c);
            // Missing or null texts fall back by position: btnNum 3 with btnText("OK") shows OK,
            // 确定, 继续.
            btn.setText(i < mBtnTexts.length && mBtnTexts[i] != null ? mBtnTexts[i] : DEFAULT_BTNS[i]);
            btn.setPadding(30, 20, 30, 20);
            btn.setClickable(true);
            final int index = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A button without a listener does nothing here and the dialog stays open,
                    // whereas the library's dialog dismisses itself in that case.
                    if (index < mListeners.length && mListeners[index] != null) {
                        mListeners[index].onBtnClick();
                    }
                }
            });
            btns.addView(btn);
        }
        root.addView(btns);
        setContentView(root);
        super.show();
    }
}
