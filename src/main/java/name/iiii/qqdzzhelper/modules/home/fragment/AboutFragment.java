/*
 * Fragment that shows the user header and a list of option rows. On creation and on every resume
 * it reads the login state. For a logged-in user it queries the Bmob MyScoreVO table by userId to
 * fill in the score; otherwise it shows sign-in prompts and makes the header tappable. initViews
 * must run before initDatas, because initDatas only attaches click listeners to views that
 * initViews looked up. onClick sends each row to an activity, to a version check against one fixed
 * Bmob record, or to a share action. A share-gift dialog and a drag listener that keeps a view on
 * screen are defined as well.
 */
package name.iiii.qqdzzhelper.modules.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

import java.util.List;

import name.iiii.qqdzzhelper.IBaseFragment;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.activity.AboutActivity;
import name.iiii.qqdzzhelper.modules.home.activity.InvitationActivity;
import name.iiii.qqdzzhelper.modules.home.activity.LoginActivity;
import name.iiii.qqdzzhelper.modules.home.activity.MyScoreHistoryActivity;
import name.iiii.qqdzzhelper.modules.home.activity.SettingActivity;
import name.iiii.qqdzzhelper.modules.home.activity.ShareBottomDialog;
import name.iiii.qqdzzhelper.modules.home.dto.MyScoreVO;
import name.iiii.qqdzzhelper.modules.home.dto.UpdateAppVO;
import name.iiii.qqdzzhelper.publics.common.UserInfo;
import name.iiii.qqdzzhelper.publics.utils.APPVersionHelper;
import name.iiii.qqdzzhelper.publics.utils.T;
import name.iiii.qqdzzhelper.publics.utils.UmengShareUtil;
import name.iiii.qqdzzhelper.publics.utils.Utils;

/**
 * Acts as its own click listener, so every row goes through the single onClick switch keyed on
 * view id.
 */
public class AboutFragment extends IBaseFragment implements View.OnClickListener {
    private LinearLayout evaluate_soft_ll;
    private LinearLayout about_ll;
    private LinearLayout check_update_ll;
    private LinearLayout setting_ll;
    private TextView username_tv;
    private TextView user_score_tv;
    /**
     * Last score read from the server; each initViews call resets it to 0 before the query
     * answers.
     */
    private Integer userScore;

    /**
     * Animations for the share bottom dialog, supplied from outside through setBasIn and
     * setBasOut.
     */
    private BaseAnimatorSet mBasIn,mBasOut;
    private RelativeLayout userinfo_ll;
    private LinearLayout jinbi_info_ll;
    private LinearLayout invitation_ll;
    /**
     * Display size in pixels, taken in initViews; movingEventListener uses it as the bounds a
     * dragged view must stay within.
     */
    private int screenWidth;
    private int screenHeight;

    public void setBasIn(BaseAnimatorSet mBasIn) {
        this.mBasIn = mBasIn;
    }
    public void setBasOut(BaseAnimatorSet mBasOut) {
        this.mBasOut = mBasOut;
    }
    /**
     * Returns a new fragment on each call and takes no arguments; its state comes from UserInfo
     * and the server.
     */
    public static AboutFragment getInstance() {
        return new AboutFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false so that the fragment machinery adds the view to the container
        // itself, rather than it being attached here as well.
        return inflater.inflate(R.layout.fragment_about, container, false);

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views exist only by now; initViews must come before initDatas, which sets listeners on
        // the fields that initViews fills.
        super.onActivityCreated(savedInstanceState);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        // Reset before the async query, so an empty or failed query leaves 0 here rather than an
        // older score.
        userScore = 0;
        evaluate_soft_ll = getViewById(R.id.evaluate_soft_ll);
        about_ll = getViewById(R.id.about_ll);
        check_update_ll = getViewById(R.id.check_update_ll);
        invitation_ll = getViewById(R.id.invitation_ll);

        setting_ll = getViewById(R.id.setting_ll);
        username_tv = getViewById(R.id.username_tv);
        user_score_tv = getViewById(R.id.user_score_tv);
        jinbi_info_ll = getViewById(R.id.jinbi_info_ll);
        userinfo_ll = getViewById(R.id.userinfo_ll);

        // Logged-in users get the score query and their name, and the header stops reacting to
        // taps. Others see prompts, and tapping the header opens LoginActivity.
        if(UserInfo.isLogin(mContext)) {
            BmobQuery<MyScoreVO> bmobQuery = new BmobQuery<MyScoreVO>();
            bmobQuery.addWhereEqualTo("userId", UserInfo.getUserId(mContext));
            bmobQuery.findObjects(mContext, new FindListener<MyScoreVO>() {
                @Override
                public void onSuccess(List<MyScoreVO> list) {
                    // Only an exact single match is used; zero or several records leave the score
                    // text unchanged.
                    if(list.size() == 1) {
                        userScore = list.get(0).getScore();
                        user_score_tv.setText(String.valueOf(userScore));
                    }
                }
                // Errors are ignored, so the score text keeps whatever it showed before.
                @Override
                public void onError(int code, String msg) {
                }
            });
            username_tv.setText(UserInfo.getUsername(mContext));
            // Clearing the listener undoes one set while logged out, since onResume reruns this
            // method after the user returns from logging in.
            userinfo_ll.setOnClickListener(null);
        } else {
            userinfo_ll.setOnClickListener(this);
            user_score_tv.setText("登录后查看");
            username_tv.setText("点击登录后获取更多特权");
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // The usable height is taken as 50 pixels less than the display height.
        screenHeight = dm.heightPixels-50;
    }

    @Override
    public void initDatas() {
        // Every row except userinfo_ll is wired here; that one is wired in initViews because its
        // handler depends on the login state.
        evaluate_soft_ll.setOnClickListener(this);
        about_ll.setOnClickListener(this);
        check_update_ll.setOnClickListener(this);
        setting_ll.setOnClickListener(this);
        invitation_ll.setOnClickListener(this);
        jinbi_info_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_ll: {
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            }
            case R.id.invitation_ll: {
                startActivity(new Intent(mContext, InvitationActivity.class));
                break;
            }

            // Score history needs a logged-in user; without one a notice is given and
            // LoginActivity is opened instead.
            case R.id.jinbi_info_ll: {
                if(UserInfo.isLogin(mContext)) {
                    startActivity(new Intent(mContext, MyScoreHistoryActivity.class));
                } else {
                    T.showShort(mContext, "请先登录再操作，谢谢！");
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            }
            case R.id.check_update_ll: {
                // The progress indicator is dismissed in both callbacks, so every way out of the
                // request closes it.
                showProgress();
                // Captured as final so the anonymous listener can read the local version once the
                // answer arrives.
                final String appVersion = Utils.getAppVersionName(mContext);
                BmobQuery<UpdateAppVO> bmobQuery = new BmobQuery<UpdateAppVO>();
                // Fetches one fixed UpdateAppVO record by its object id; that record's appVersion
                // is compared with the installed one.
                bmobQuery.getObject(mContext, "gwAoFFFW", new GetListener<UpdateAppVO>() {
                    @Override
                    public void onSuccess(UpdateAppVO mUpdateAppVO) {
                        // Versions are compared number by number, e.g. local "2.1" against
                        // remote "2.0" counts as current, and so do equal versions.
                        if (Utils.compareVersion(appVersion, mUpdateAppVO.getAppVersion()) >= 0) {
                            T.showShort(mContext, "已经是最新版本啦~");
                        } else {
                            // The remote version is newer, so APPVersionHelper shows its update
                            // dialog built from the fetched record.
                            APPVersionHelper.getInstance(mContext).showUpdataDialog(mUpdateAppVO);
                        }
                        dismissProgress();
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        T.showShort(mContext, "获取最新版本信息失败，请检查网络");
                        dismissProgress();
                    }
                });
                break;
            }
            case R.id.evaluate_soft_ll:
            {
                // A new UmengShareUtil is made per click; share receives the app title, a
                // recommendation text, a link and an image address, and open is called on the
                // result.
                UmengShareUtil umengShareUtil = new UmengShareUtil();
                umengShareUtil.share(getActivity(), "球球大作战盒子", "给大家推荐一个好玩的球球大作战应用，我用了这个之后直接超神啦！", "http://app.example", "http://img.18183.duoku.com/uploads/allimg/160108/90-16010R30103.jpg").open();
                break;
            }

            case R.id.setting_ll: {
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            }
            case R.id.about_ll: {
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds a two-button share-gift dialog. The left button only closes it. The right button
     * closes it and then opens a ShareBottomDialog using the mBasIn animation.
     */
    private void MaterialDialogDefault() {
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.content("现分享到5个球球群内（需300人以上）并截图发客服（QQ：123456789）。就可以领取代点月卡一张！ 快去分享吧~ ")//
                .btnText("取消分享", "立即分享")//
                .title("分享有礼")
                .show(R.style.myDialogAnim);
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // This dismiss still targets the MaterialDialog, because the local of the
                        // same name is only declared on the next line; until then the name
                        // resolves to the captured outer variable.
                        dialog.dismiss();
                        ShareBottomDialog dialog = new ShareBottomDialog(mContext);
                        dialog.showAnim(mBasIn)
                                .show();
                    }
                }
        );
    }

    /**
     * 屏幕移动事件
    */
    private View.OnTouchListener movingEventListener = new View.OnTouchListener() {

        // Raw screen coordinates of the previous event; each move shifts the view by the
        // difference from them.
        int lastX, lastY; // 记录移动的最后的位置

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {

                // 按下
                case MotionEvent.ACTION_DOWN:
                    // 记录按下的位置
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:

                    // 移动中动态设置位置
                    int left = v.getLeft() + (int) event.getRawX() - lastX;
                    int top = v.getTop() + (int) event.getRawY() - lastY;
                    int right = v.getRight() + (int) event.getRawX() - lastX;
                    int bottom = v.getBottom() + (int) event.getRawY() - lastY;

                    // 设置不能出界
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }

                    if (right > screenWidth) {
                        right = screenWidth;
                        left = right - v.getWidth();
                    }

                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }

                    if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - v.getHeight();
                    }

                    // layout places the view directly without changing its layout params, so a
                    // later layout pass of the parent can move it back.
                    v.layout(left, top, right, bottom);

                    // 记录当前的位置
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;

            }

            // Returning true for every event, ACTION_DOWN included, is what keeps the following
            // ACTION_MOVE events coming to this listener.
            return true;
        }

    };
    @Override
    public void onResume() {
        super.onResume();
        // Rerunning initViews refreshes the header after a login or logout made in another
        // activity. For a logged-in user it already starts a score query, and the block below
        // starts a second one with the same handling.
        initViews();
        if(UserInfo.isLogin(mContext)) {
            BmobQuery<MyScoreVO> bmobQuery = new BmobQuery<MyScoreVO>();
            bmobQuery.addWhereEqualTo("userId", UserInfo.getUserId(mContext));
            bmobQuery.findObjects(mContext, new FindListener<MyScoreVO>() {
                @Override
                public void onSuccess(List<MyScoreVO> list) {
                    // Same single-record rule as in initViews: zero or several matches leave the
                    // text unchanged.
                    if(list.size() == 1) {
                        userScore = list.get(0).getScore();
                        user_score_tv.setText(String.valueOf(userScore));
                    }
                }
                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }
}
