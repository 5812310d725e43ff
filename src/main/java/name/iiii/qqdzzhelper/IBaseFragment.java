/*
 * Base class for the app's fragments, mirroring IBaseActivity without the screen registry.
 * onAttach stores the host activity as mContext, onCreateView hands off to the subclass's
 * createView, and showProgress and dismissProgress share one dialog built on first use.
 */
package name.iiii.qqdzzhelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类
 */
public abstract class IBaseFragment extends Fragment {

    protected Context mContext;
    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // savedInstanceState is not passed on, so createView has no access to it.
        return createView(inflater, container);
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initViews();

    public abstract void initDatas();

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id) {
        // getView() is null before onCreateView returns and after the view is destroyed, so this
        // works only while the fragment's view exists.
        return (T) getView().findViewById(id);
    }

    public void showProgress() {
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
