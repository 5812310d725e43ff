/*
 * Shows the app version: after setting the layout it sets the title, finds the version text view,
 * and fills it with "v" followed by Utils.getAppVersionName.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.publics.utils.Utils;

/**
 * @描述 关于我们：显示当前版本
 */
public class AboutActivity extends IBaseActivity {

    private TextView mAboutVersionTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        setTitle("关于我们");
        mAboutVersionTv = getViewById(R.id.about_version_tv);
    }

    @Override
    public void initDatas() {
        // initViews must run first, since mAboutVersionTv is null until it does.
        mAboutVersionTv.setText("当前版本：v" + Utils.getAppVersionName(mContext));
    }
}
