/*
 * Logs a user in through the Bmob SDK. initDatas sends the register link to RegisterActivity, and
 * the login button first checks that both fields are non-empty, naming the first empty one. login
 * shows the progress dialog and builds a UserVO from the typed account and password. It then calls
 * UserInfo.logOut and starts the login with a SaveListener. On success it shows a toast and
 * finishes; on failure it shows the server's message. Both callbacks dismiss the dialog.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.v3.listener.SaveListener;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.dto.UserVO;
import name.iiii.qqdzzhelper.publics.common.UserInfo;
import name.iiii.qqdzzhelper.publics.utils.EmptyUtils;
import name.iiii.qqdzzhelper.publics.utils.T;

/**
 * @描述 登录界面
 */
public class LoginActivity extends IBaseActivity {

    private EditText mLoginAccountEt;
    private EditText mLoginPwdEt;
    private Button mLoginGoBtn;
    private TextView mLoginRegisterTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        setTitle("用户登录");
        mLoginAccountEt = getViewById(R.id.login_account_et);
        mLoginPwdEt = getViewById(R.id.login_pwd_et);
        mLoginGoBtn = getViewById(R.id.login_go_btn);
        mLoginRegisterTv = getViewById(R.id.login_register_tv);
    }

    @Override
    public void initDatas() {
        mLoginRegisterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RegisterActivity.class));
            }
        });
        mLoginGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is checked before the password, so when both are empty only the
                // account message appears.
                if (EmptyUtils.isEmpty(mLoginAccountEt.getText().toString())) {
                    T.showShort(mContext, "登录账号不能为空！");
                } else if (EmptyUtils.isEmpty(mLoginPwdEt.getText().toString())) {
                    T.showShort(mContext, "登录密码不能为空！");
                } else {
                    login();
                }
            }
        });
    }

    /**
     * 登录操作
     */
    private void login() {
        showProgress();
        UserVO user = new UserVO();
        user.setUsername(mLoginAccountEt.getText().toString());
        user.setPassword(mLoginPwdEt.getText().toString());
        // 注册后留下的会话和UserInfo缓存先清掉，登录后UserInfo读到本次登录的用户
        UserInfo.logOut(mContext);
        // The result arrives later through the listener; until then the progress dialog stays up
        // over this screen.
        user.login(mContext, new SaveListener() {
            @Override
            public void onSuccess() {
                dismissProgress();
                T.showShort(mContext, "登录成功");
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the screen stays open with the entered values kept, so the user can
                // try again.
                dismissProgress();
                T.showShort(mContext, "登录失败，原因：" + msg);
            }
        });
    }
}
