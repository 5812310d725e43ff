/*
 * Shows the logged-in user's invitation code and copies it to the clipboard on demand. initDatas
 * first checks the login state. Without a login it shows a toast, opens LoginActivity and finishes
 * this screen. With a login it takes the code from UserInfo's user id, shows it, and copies it
 * under the label invitation_code when the button is tapped.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
 * @描述 邀请好友：显示当前用户的邀请码（即注册时填写的推荐码），可复制到剪贴板
 */
public class InvitationActivity extends IBaseActivity {

    private TextView mInvitationCodeTv;
    private Button mInvitationCopyBtn;
    /**
     * Kept as a field so the click handler copies exactly the value that was shown.
     */
    private String mInvitationCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        setTitle("邀请好友");
        mInvitationCodeTv = getViewById(R.id.invitation_code_tv);
        mInvitationCopyBtn = getViewById(R.id.invitation_copy_btn);
    }

    @Override
    public void initDatas() {
        if (!UserInfo.isLogin(mContext)) {
            T.showShort(mContext, Constants.UserNotLogin);
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            // Returning here skips the button wiring, because the activity is already finishing.
            return;
        }
        // 邀请码就是用户的objectId，注册界面按它查询推荐人
        mInvitationCode = UserInfo.getUserId(mContext);
        mInvitationCodeTv.setText(mInvitationCode);
        mInvitationCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText("invitation_code", mInvitationCode));
                T.showShort(mContext, "邀请码复制成功：" + mInvitationCode);
            }
        });
    }
}
