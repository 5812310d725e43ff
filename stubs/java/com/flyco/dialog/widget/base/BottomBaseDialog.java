// Stand-in for the Flyco dialog library's BottomBaseDialog: a plain working dialog, not the library's code.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends Dialog {
    private View mView;
    private BaseAnimatorSet mShowAnim;

    public BottomBaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        // Stored only and never played, unlike the library, which runs this animation when the
        // dialog appears.
        mShowAnim = showAnim;
        return (T) this;
    }

    @Override
    public void show() {
        if (mView == null) {
            mView = onCreateView();
            setContentView(mView);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setUiBeforShow();
        super.show();
    }
}
