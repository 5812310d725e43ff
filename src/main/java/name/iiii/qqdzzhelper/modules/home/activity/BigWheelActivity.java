/*
 * Lets a logged-in user spin a prize wheel, paying a fixed number of coins per spin from a score
 * record stored in Bmob. initViews loads the user's MyScoreVO and caches both the record and its
 * balance. initDatas wires the start button as a toggle: the first tap starts the wheel, and the
 * second tap stops it and charges the cost. When the cost is charged, an update is sent to the
 * server, the local balance is lowered at once, and a history entry is written after the update
 * succeeds. Users who are not logged in, or who have too few coins, get a dialog that points them
 * to login or to earning coins.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

import java.util.List;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.dto.MyScoreHistoryVO;
import name.iiii.qqdzzhelper.modules.home.dto.MyScoreVO;
import name.iiii.qqdzzhelper.publics.common.UserInfo;
import name.iiii.qqdzzhelper.publics.utils.T;
import name.iiii.qqdzzhelper.publics.widget.bigWheel.LuckyPanView;

public class BigWheelActivity extends IBaseActivity {
    private LuckyPanView mLuckyPanView;
    private ImageView mStartBtn;
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;
    /**
     * scoreBalance stays null until the score query returns a record. SPEED_SCORE is the cost of
     * one spin.
     */
    private Integer scoreBalance,SPEED_SCORE=29;
    /**
     * Starts as an empty object and is replaced by the user's stored record. A spin needs a
     * non-null scoreBalance, which is set only together with this record, so its objectId is
     * always loaded before any update uses it.
     */
    private MyScoreVO cloudMyScoreVO;

    private TextView yue_tv;

    public void setBasIn(BaseAnimatorSet bas_in) {
        mBasIn = bas_in;
    }

    public void setBasOut(BaseAnimatorSet bas_out) {
        mBasOut = bas_out;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_wheel);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        setTitle("幸运大转盘");
        cloudMyScoreVO=new MyScoreVO();
        mLuckyPanView = getViewById(R.id.id_luckypan);
        mStartBtn = getViewById(R.id.id_start_btn);

        yue_tv = getViewById(R.id.yue_tv);

        // Guests never query the server; they see a balance of 0, and any tap on start leads to
        // the login dialog.
        if (UserInfo.isLogin(mContext)) {
            BmobQuery<MyScoreVO> query = new BmobQuery<>();
            query.addWhereEqualTo("userId", UserInfo.getUserId(mContext));
            query.findObjects(mContext, new FindListener<MyScoreVO>() {
                @Override
                public void onSuccess(List<MyScoreVO> list) {
                    // no score record for this user yet
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // Only the first matching record is used if several share the same userId.
                    cloudMyScoreVO=list.get(0);
                    scoreBalance=list.get(0).getScore();
                    yue_tv.setText("金币：" + String.valueOf(scoreBalance));
                }

                @Override
                public void onError(int i, String s) {
                    T.showShort(mContext, "获取金币失败，请检查网络");
                }
            });
        }else{
            yue_tv.setText("金币：" + 0);
        }
    }

    @Override
    public void initDatas() {
        mStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserInfo.isLogin(mContext)){
                    // balance may not be loaded yet
                    if (scoreBalance != null && scoreBalance>=SPEED_SCORE){
                        // The first tap starts spinning and swaps the button image to stop; no
                        // coins are taken yet.
                        if (!mLuckyPanView.isStart()) {
                            mStartBtn.setImageResource(R.drawable.stop);
                            mLuckyPanView.luckyStart(5);

                        } else {
                            // Second tap: the charge and the stop happen only if the wheel does
                            // not already report isShouldEnd, so repeated taps while it is ending
                            // do nothing.
                            if (!mLuckyPanView.isShouldEnd()) {
                                MyScoreVO myScoreVO=new MyScoreVO();
                                // The new value comes from the balance before the local deduction
                                // below: with 100 coins the server is sent 71, the label shows 71,
                                // and a failed update puts it back to 100.
                                myScoreVO.setScore(scoreBalance-SPEED_SCORE);
                                myScoreVO.update(mContext, cloudMyScoreVO.getObjectId(), new UpdateListener() {
                                    @Override
                                    public void onSuccess() {
                                        scoreLog("大转盘抽奖",SPEED_SCORE);
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        // Undoes the local deduction made just after the update
                                        // call, so the label matches the unchanged server value.
                                        scoreBalance = scoreBalance + SPEED_SCORE;
                                        yue_tv.setText("金币：" + String.valueOf(scoreBalance));
                                        T.showShort(mContext, "扣除金币失败，请检查网络");
                                    }
                                });
                                // The local balance is lowered right after the update is issued
                                // rather than waiting for its result.
                                scoreBalance=scoreBalance-SPEED_SCORE;
                                yue_tv.setText("金币：" + String.valueOf(scoreBalance));
                                mStartBtn.setImageResource(R.drawable.start);
                                mLuckyPanView.luckyEnd();

                            }
                        }
                    }else{
                        MaterialDialogDefault();
                        return;
                    }
                }else{
                    LoginDialogDefault();
                    return;
                }
            }
        });

    }

    private void MaterialDialogDefault() {
        final MaterialDialog dialog = new MaterialDialog(mContext);
        // The cost appears in this text as a literal, so it has to be edited together with
        // SPEED_SCORE.
        dialog.content("余额不足29金币，不能抽奖，先去赚金币,再回来拿大奖吧~")
                .btnText("取消", "立刻赚金币")
                .title("金币不足").show(R.style.myDialogAnim);
        dialog.setOnBtnClickL(new OnBtnClickL() {//left btn click listener
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            },
            new OnBtnClickL() {//right btn click listener
                @Override
                public void onBtnClick() {
                        dialog.dismiss();
                        startActivity(new Intent(mContext, GetScoreActivity.class));
                        // Closing this screen means that going back from the earning screen does
                        // not return to a balance that is now out of date.
                        finish();
                        return;
                }
            });
    }
    private void LoginDialogDefault() {
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.content("抱歉，未登录不能参与抽大奖活动！").btnText("取消", "立刻登录").show(R.style.myDialogAnim);
        dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            },
            new OnBtnClickL() {//right btn click listener
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            });
    }

    /**
     * Writes one history row with state 1 and type 抽奖, tied to the current user. Both callbacks
     * are empty, so the outcome of the save is not reported to the user.
     */
    private void scoreLog(String title, Integer money){
        MyScoreHistoryVO mMyScoreHistoryVO=new MyScoreHistoryVO();
        mMyScoreHistoryVO.setUserId(UserInfo.getUserId(mContext));
        mMyScoreHistoryVO.setTitle(title);
        mMyScoreHistoryVO.setScore(money);
        mMyScoreHistoryVO.setState(1);
        mMyScoreHistoryVO.setType("抽奖");
        mMyScoreHistoryVO.save(mContext, new SaveListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }
}
