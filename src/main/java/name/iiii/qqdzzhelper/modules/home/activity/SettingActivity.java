/*
 * Settings screen with a feedback entry and a logout button. The feedback view opens
 * FeedbackActivity. Logout checks UserInfo.isLogin first. A logged-in user is logged out, told so
 * by a toast, and the screen closes; otherwise Constants.UserNotLogin is shown and the screen
 * stays open.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.publics.common.Constants;
import name.iiii.qqdzzhelper.publics.common.UserInfo;
import name.iiii.qqdzzhelper.publics.utils.T;

/**
 * @描述 设置界面：建议反馈、退出登录
 */
public class SettingActivity extends IBaseActivity {

    private TextView mSettingFeedbackTv;
    private Button mSettingLogoutBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        setTitle("设置");
        mSettingFeedbackTv = getViewById(R.id.setting_feedback_tv);
        mSettingLogoutBtn = getViewById(R.id.setting_logout_btn);
    }

    @Override
    public void initDatas() {
        mSettingFeedbackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, FeedbackActivity.class));
            }
        });
        mSettingLogoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check decides both whether logOut runs and which toast the user sees.
                if (UserInfo.isLogin(mContext)) {
                    UserInfo.logOut(mContext);
                    T.showShort(mContext, "已退出登录");
                    // The screen closes only after a real logout; with no login it stays open, so
                    // feedback is still reachable.
                    finish();
                } else {
                    T.showShort(mContext, Constants.UserNotLogin);
                }
            }
        });
    }
}
