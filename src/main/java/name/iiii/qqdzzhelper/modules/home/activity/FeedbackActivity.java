/*
 * Collects feedback text and a contact entry, and on a button press saves them, together with the
 * device IMEI, as a FeedbackVO through Bmob's asynchronous save. initViews must run before
 * initDatas, because the click listener reads the views that initViews looks up. A progress
 * indicator is shown before saving and dismissed in both callbacks, and success also closes the
 * activity.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.bmob.v3.listener.SaveListener;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.dto.FeedbackVO;
import name.iiii.qqdzzhelper.publics.utils.T;

public class FeedbackActivity extends IBaseActivity {

	private Button feedback_btn;
	private EditText feedback_et;
	private EditText link_qq_et;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		initDatas();
	}

	@Override
	public void initViews() {
		setTitle("建议反馈");
		feedback_et = getViewById(R.id.feedback_et);
		link_qq_et = getViewById(R.id.link_qq_et);
		feedback_btn = getViewById(R.id.feedback_btn);
	}

	@Override
	public void initDatas() {
		feedback_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The length counts every character, whitespace included; for example "abcd" (4)
				// is rejected with a toast and nothing is sent, while "abcde" (5) goes on.
				if (feedback_et.getText().toString().length() < 5) {
					T.showShort(mContext, "您输入的内容太少了，请至少输入5个字符。");
				} else {
					showProgress();
					FeedbackVO mFeedbackVO = new FeedbackVO();

					TelephonyManager telephonyManager = (TelephonyManager) FeedbackActivity.this.getSystemService(Activity.TELEPHONY_SERVICE);
					// Stored as returned, with no emptiness check here.
					String szImei = telephonyManager.getDeviceId();

					mFeedbackVO.setImel(szImei);
					mFeedbackVO.setContent(feedback_et.getText().toString());
					mFeedbackVO.setLinkMethod(link_qq_et.getText().toString());
					mFeedbackVO.save(mContext, new SaveListener() {
						@Override
						public void onSuccess() {
							T.showLong(mContext, "感谢您，提交反馈成功");
							finish();
							dismissProgress();
						}

						@Override
						public void onFailure(int i, String s) {
							// On failure the activity stays open with the typed text, so the user
							// can press the button again.
							T.showLong(mContext, "提交反馈失败，请重试");
							dismissProgress();
						}
					});
				}
			}
		});
	}
}
