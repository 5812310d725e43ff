/*
 * Home screen that switches among four fragments through a CommonTabLayout, and at creation starts
 * two independent Bmob requests: a version check and a pending-message check. checkFirst runs only
 * from the version check's success path, when the installed version is not older than the
 * server's; otherwise an update dialog is shown and no IMEI is recorded. dispatchKeyEvent
 * intercepts Back and routes it to exitByDoubleClick, which uses the static isExit flag and a 2000
 * ms Timer, so a second press is needed before every activity closes and the process exits.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.SaveListener;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.IBaseApplication;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.dto.ImeiVO;
import name.iiii.qqdzzhelper.modules.home.dto.MessageVO;
import name.iiii.qqdzzhelper.modules.home.dto.TabEntity;
import name.iiii.qqdzzhelper.modules.home.dto.UpdateAppVO;
import name.iiii.qqdzzhelper.modules.home.fragment.AboutFragment;
import name.iiii.qqdzzhelper.modules.home.fragment.HomeFragment;
import name.iiii.qqdzzhelper.modules.home.fragment.MainFragment;
import name.iiii.qqdzzhelper.modules.home.fragment.ToolboxFragment;
import name.iiii.qqdzzhelper.publics.utils.APPVersionHelper;
import name.iiii.qqdzzhelper.publics.utils.EmptyUtils;
import name.iiii.qqdzzhelper.publics.utils.Utils;
import name.iiii.qqdzzhelper.publics.utils.ViewFindUtils;

/**
 * The home screen has four tabs. On start it checks for an update, registers the device IMEI on
 * first run, and shows one pending message.
 */
public class MainActivity extends IBaseActivity {

	/**
	 * Static, so it is shared by all instances of this activity; it is true only during the 2000
	 * ms after a first Back press, until the timer task resets it.
	 */
	private static Boolean isExit = false;
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    /**
     * mTitles, both icon arrays and mFragments are index-aligned: tab i gets title i, selected
     * icon i, unselected icon i and fragment i.
     */
    private String[] mTitles = {"功能大全", "攻略", "棒棒糖", "我的"};
    private int[] mIconUnselectIds = {
            R.drawable.icon_colorname_nopressed, R.drawable.icon_colorname_nopressed,
            R.drawable.icon_lollipop_nopressed, R.drawable.icon_about_nopressed};
    private int[] mIconSelectIds = {
	       R.drawable.icon_colorname, R.drawable.icon_colorname, R.drawable.icon_lollipop, R.drawable.icon_about,};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
	private CommonTabLayout mTabLayout;
	private View mDecorView;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		initDatas();
		checkUpdate();
		checkMessage();
	}

	@Override
	public void initViews() {
		// ToolboxFragment首页
		mFragments.add(ToolboxFragment.getInstance());
		mFragments.add(MainFragment.getInstance());
		mFragments.add(HomeFragment.getInstance());
		mFragments.add(AboutFragment.getInstance());

		//添加多个Tab图标
        for (int i = 0; i < mTitles.length; i++) {
            // The loop runs to mTitles.length, so each icon array needs at least as many entries
            // (4 here).
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
		mDecorView = getWindow().getDecorView();
		mTabLayout = ViewFindUtils.find(mDecorView, R.id.tl_3);
		// Tab entities and fragments must be complete before this call; the layout swaps the
		// fragments inside the fl_change container.
		mTabLayout.setTabData(mTabEntities, this, R.id.fl_change, mFragments);
		// Tab 0 makes ToolboxFragment, the first fragment added, the starting page.
		mTabLayout.setCurrentTab(0);
	}

	@Override
	public void initDatas() {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag;
		// Back is acted on for the first DOWN event only, so one press counts once, also when
		// Back is held and repeats DOWN events.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() !=
				KeyEvent.ACTION_UP) {
			if (event.getRepeatCount() == 0) {
				exitByDoubleClick();
			}
			// Back DOWN events are consumed whether or not they repeat, so the default Back
			// handling never sees them; UP events and all other keys go to normal dispatch.
			flag = true;
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	// 监测更新
	public void checkUpdate() {
		final String appVersion = Utils.getAppVersionName(mContext);
		BmobQuery<UpdateAppVO> bmobQuery = new BmobQuery<>();
		// Fetches a single UpdateAppVO by a fixed object id and compares its version with the
		// installed one.
		bmobQuery.getObject(mContext, "gwAoFFFW", new GetListener<UpdateAppVO>() {
			@Override
			public void onSuccess(UpdateAppVO mUpdateAppVO) {
				// Versions are compared number by number, so "1.10" is newer than "1.9".
				if (Utils.compareVersion(appVersion, mUpdateAppVO.getAppVersion()) >= 0) {
					// This is the only call site of checkFirst, so no IMEI is recorded when an
					// update dialog is shown or the fetch fails.
					checkFirst();
				} else {
					APPVersionHelper.getInstance(mContext).showUpdataDialog(mUpdateAppVO);
				}
			}

			// Failure is ignored: neither the update dialog nor checkFirst runs.
			@Override
			public void onFailure(int i, String s) {

			}
		});
	}

	// 记录两次退出
	private void exitByDoubleClick() {
		// A first press sets the flag and schedules its reset; a second press within the 2000 ms
		// takes the else branch.
		if (!isExit) {
			isExit = true;
			Toast.makeText(mContext, "再按一次退出球球百宝盒", Toast.LENGTH_SHORT).show();
			// Each first press creates a new Timer, whose thread runs the reset and then ends.
			final Timer tExit = new Timer();

			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					isExit = false;  // 2秒内重置
					tExit.cancel();
				}
			};

			tExit.schedule(task, 2000);
		} else {
			// Finishes every activity the application's screen manager tracks, then this one;
			// System.exit(0) then ends the process.
			IBaseApplication.getInstance().mScreenManager.finishAllActivity();
			finish();
			System.exit(0);
		}
	}

	// 判断是否第一次登陆并加入数据库
	private void checkFirst() {
		// 获取手机当前IMEI
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Activity.TELEPHONY_SERVICE);
		final String szImei = telephonyManager.getDeviceId();

		// The lookup runs only when EmptyUtils.isNotEmpty accepts the IMEI; otherwise nothing is
		// queried or saved.
		if (EmptyUtils.isNotEmpty(szImei)) {
			BmobQuery<ImeiVO> mImeiVOQuery = new BmobQuery<>();
			mImeiVOQuery.addWhereEqualTo("userImei", szImei);
			mImeiVOQuery.findObjects(mContext, new FindListener<ImeiVO>() {
				@Override
				public void onSuccess(List<ImeiVO> list) {
					// A new ImeiVO is saved only when no record with this userImei exists, and
					// errors in both the lookup and the save are silently ignored.
					if (list.size() == 0) {
						ImeiVO mImeiVO = new ImeiVO();
						mImeiVO.setUserImei(szImei);
						mImeiVO.save(mContext, new SaveListener() {
							@Override
							public void onSuccess() {
							}

							@Override
							public void onFailure(int i, String s) {
							}
						});
					}
				}

				@Override
				public void onError(int i, String s) {
				}
			});
		}
	}

	// 检查推送消息
	private void checkMessage() {
		BmobQuery<MessageVO> mMessageVOQuery = new BmobQuery<>();
		// With a limit of 1 and no sort order, at most one message with isUse equal to "0" is
		// returned, and which match comes first is not set here.
		mMessageVOQuery.setLimit(1);
		mMessageVOQuery.addWhereEqualTo("isUse", "0");
		mMessageVOQuery.findObjects(mContext, new FindListener<MessageVO>() {
			@Override
			public void onSuccess(List<MessageVO> list) {
				if (list.size() != 0) {
					MessageDialog(list.get(0).getTitle(), list.get(0).getMsg());
				}
			}

			@Override
			public void onError(int i, String s) {
				// 失败
			}
		});
	}


	/**
	 * The button listener only dismisses the dialog, and nothing here changes the message's isUse
	 * value, so the same message can be shown again on a later launch.
	 */
	private void MessageDialog(String title, String msg) {
		final MaterialDialog dialog = new MaterialDialog(mContext);
		dialog.content(msg)
				.title(title)
				.btnText("知道了")
				.btnNum(1)
				.show(R.style.myDialogAnim);
		dialog.setOnBtnClickL(
				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog.dismiss();
					}
				}
		);
	}
}
