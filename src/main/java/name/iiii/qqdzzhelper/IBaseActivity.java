/*
 * Base class for the app's activities. On create it records itself as mContext and registers with
 * the application's ScreenManager, and on destroy it unregisters before the framework teardown
 * runs. The base never calls initViews or initDatas; the subclasses shown here call them after
 * setContentView. onContentChanged runs after each setContentView and wires any title-bar back
 * view to finish(). One progress dialog is shared by showProgress and dismissProgress.
 */
package name.iiii.qqdzzhelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Activity基类
 */
public abstract class IBaseActivity extends FragmentActivity {

    protected Context mContext;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Relies on IBaseApplication.onCreate having set the instance and mScreenManager, which
        // Android runs before any activity's onCreate.
        IBaseApplication.getInstance().mScreenManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        IBaseApplication.getInstance().mScreenManager.removeActivity(this);
        super.onDestroy();
    }

    public abstract void initViews();

    public abstract void initDatas();

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a mismatched view type throws
        // ClassCastException at the caller's assignment.
        return (T) findViewById(id);
    }

    /**
     * 设置标题栏文字
     */
    public void setTitle(String title) {
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * 标题栏的返回按钮关闭当前页面
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View titleBack = findViewById(R.id.title_back);
        if (titleBack != null) {
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void showProgress() {
        // The dialog is built once and reused, so repeated calls show the same dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage("加载中...");
        }
        mProgressDialog.show();
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
