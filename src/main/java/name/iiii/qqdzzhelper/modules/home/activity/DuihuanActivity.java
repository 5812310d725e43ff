/*
 * Lets a logged-in user spend a gold-coin balance on a key card of one of four durations (forever,
 * year, month, week), backed by Bmob tables. On creation it fills in default prices and titles,
 * loads the user's score row, and then loads price rows that overwrite those defaults and the
 * price labels. A buy click checks login and balance, records the card kind in buyType and asks
 * for confirmation. Confirming runs selectDb, which takes one unused key of that kind, marks it
 * used and saves a redemption record. Only after that save does it show the key, lower the balance
 * and write both the new balance and a score-history row back through changeScore and scoreLog.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import name.iiii.qqdzzhelper.modules.home.dto.DuihuanHistoryVO;
import name.iiii.qqdzzhelper.modules.home.dto.ForeverKeyVO;
import name.iiii.qqdzzhelper.modules.home.dto.MonthKeyVO;
import name.iiii.qqdzzhelper.modules.home.dto.MyScoreHistoryVO;
import name.iiii.qqdzzhelper.modules.home.dto.MyScoreVO;
import name.iiii.qqdzzhelper.modules.home.dto.PriceVO;
import name.iiii.qqdzzhelper.modules.home.dto.WeekKeyVO;
import name.iiii.qqdzzhelper.modules.home.dto.YearKeyVO;
import name.iiii.qqdzzhelper.publics.common.UserInfo;
import name.iiii.qqdzzhelper.publics.utils.T;

/**
 * 兑换商城Activity
 *
 */
public class DuihuanActivity extends IBaseActivity implements View.OnClickListener {

    /**
     * get_jin_btn, get_hy_btn and get_pf_btn have no price or card kind; onClick only ever opens
     * the not-enough-coins dialog for them.
     */
    private Button get_yongjiu_btn,get_year_btn,get_month_btn,get_week_btn,get_jin_btn,get_hy_btn,get_pf_btn,duihuan_history_btn;

    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;

    /**
     * yue_tv is the title bar's right-hand text: it shows "金币：<balance>" when logged in and "未登录"
     * (tappable, opens the login dialog) otherwise; the title and price TextViews are filled by
     * initPrice.
     */
    private TextView yue_tv,forever_title_tv,year_title_tv,month_title_tv,week_title_tv,
            forever_price_tv,year_price_tv,month_price_tv,week_price_tv;

    /**
     * Shared between onClick, MaterialDialogDuihuan and selectDb: onClick sets it to 1–4 just
     * before opening the confirm dialog, and selectDb reads it when the user confirms; 0 (set in
     * initDatas) matches no case, so nothing is queried.
     */
    private int buyType;//1.永久，2.年，3.月，4.周

    /**
     * Stays null until the score query in initViews succeeds, and onClick refuses every purchase
     * while it is null; after each redemption it is lowered locally and that new total is what
     * changeScore writes back.
     */
    private Integer pointsBalance;//剩余金币
    /**
     * The four prices start as defaults set in initViews and are replaced by initPrice for each
     * card name it finds; e.g. with balance 600 and yearPrice 500 a year card may be bought,
     * leaving 100.
     */
    private Integer foreverPrice;//永久兑换金币
    private Integer yearPrice;//年兑换金币
    private Integer monthPrice;//月兑换金币
    private Integer weekPrice;//周兑换金币
    /**
     * The titles are kept here, but the redemption record takes its title from the title TextViews
     * rather than from these fields.
     */
    private String foreverTitle;//永久兑换标题
    private String yearTitle;//年兑换标题
    private String monthTitle;//月兑换标题
    private String weekTitle;//周兑换标题
    /**
     * Starts as an empty object and is replaced by the first row of the user's score query;
     * changeScore uses its objectId to pick the row to update.
     */
    private MyScoreVO cloudMyScoreVO;

    /**
     * mBasIn and mBasOut are only assigned by these setters; the dialogs shown by this activity
     * pass R.style.myDialogAnim to show().
     */
    public void setBasIn(BaseAnimatorSet bas_in) {
        mBasIn = bas_in;
    }
    public void setBasOut(BaseAnimatorSet bas_out) {
        mBasOut = bas_out;
    }

    /**
     * initViews must run before initDatas because the listeners are attached to buttons it finds;
     * initPrice runs last because its callback writes into the title and price TextViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duihuan);
        initViews();
        initDatas();
        initPrice();
    }

    /**
     * Finds the views, sets default prices and titles and, when logged in, starts the score lookup
     * that fills pointsBalance and cloudMyScoreVO.
     */
    @Override
    public void initViews() {
        setTitle("兑换商城");
        cloudMyScoreVO = new MyScoreVO();
        yue_tv= getViewById(R.id.titlename_right_txt);
        yue_tv.setVisibility(View.VISIBLE);
        get_yongjiu_btn = getViewById(R.id.get_yongjiu_btn);
        get_year_btn = getViewById(R.id.get_year_btn);
        get_month_btn = getViewById(R.id.get_month_btn);
        get_week_btn= getViewById(R.id.get_week_btn);
        get_jin_btn= getViewById(R.id.get_jin_btn);
        get_hy_btn= getViewById(R.id.get_hy_btn);
        get_pf_btn= getViewById(R.id.get_pf_btn);

        forever_title_tv = getViewById(R.id.forever_title_tv);
        year_title_tv= getViewById(R.id.year_title_tv);
        month_title_tv= getViewById(R.id.month_title_tv);
        week_title_tv= getViewById(R.id.week_title_tv);
        forever_price_tv = getViewById(R.id.forever_price_tv);
        year_price_tv= getViewById(R.id.year_price_tv);
        month_price_tv= getViewById(R.id.month_price_tv);
        week_price_tv= getViewById(R.id.week_price_tv);

        duihuan_history_btn =getViewById(R.id.duihuan_history_btn);
        // Opening the history needs a login; otherwise the same login prompt as the buy buttons is
        // shown.
        duihuan_history_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.isLogin(mContext)) {

                    startActivity(new Intent(mContext,DuihuanHistoryActivity.class));

                } else {
                    LoginDialogDefault();
                }
            }
        });


        // These defaults give onClick a price to compare against before initPrice answers, or when
        // its query fails or lacks a card name.
        foreverPrice = 1000;
        yearPrice = 500;
        monthPrice = 200;
        weekPrice = 100;
        foreverTitle = "【永久】全自动代领棒棒糖，每天5个棒棒糖";
        yearTitle = "【年卡】全自动代领棒棒糖，每天5个棒棒糖";
        monthTitle = "【月卡】全自动代领棒棒糖，每天5个棒棒糖";
        weekTitle = "【周卡】全自动代领棒棒糖，每天5个棒棒糖";
        if (UserInfo.isLogin(mContext)) {
            //网络获取用户信息以及用户积分余额
            BmobQuery<MyScoreVO> query = new BmobQuery<>();
            // Filters the score table by the stored user id; the first row returned is treated as
            // this user's balance record.
            query.addWhereEqualTo("userId", UserInfo.getUserId(mContext));
            query.findObjects(mContext, new FindListener<MyScoreVO>() {
                @Override
                public void onSuccess(List<MyScoreVO> list) {
                    // Keeping the whole row, not only the score, is what lets changeScore later
                    // update it by objectId.
                    cloudMyScoreVO = list.get(0);
                    pointsBalance = list.get(0).getScore();
                    // e.g. a score of 1200 shows as "金币：1200".
                    yue_tv.setText("金币："+String.valueOf(pointsBalance));
                }

                @Override
                public void onError(int i, String s) {
                    T.showShort(mContext, "获取金币失败，请检查网络");
                }
            });

        } else {
            // Logged-out state: pointsBalance stays null and tapping the label opens the login
            // prompt.
            yue_tv.setText("未登录");
            yue_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginDialogDefault();
                }
            });
        }
    }

    /**
     * All seven shop buttons share this activity's onClick; buyType starts at 0 so no card kind is
     * chosen until a button is pressed.
     */
    @Override
    public void initDatas() {
        get_yongjiu_btn.setOnClickListener(this);
        get_year_btn.setOnClickListener(this);
        get_month_btn.setOnClickListener(this);
        get_week_btn.setOnClickListener(this);
        get_jin_btn.setOnClickListener(this);
        get_hy_btn.setOnClickListener(this);
        get_pf_btn.setOnClickListener(this);
        buyType = 0;
    }

    /**
     * Checks run in order: login, then that the balance has loaded, then balance against the price
     * with >=. E.g. balance 150: the week card (100) sets buyType 4 and asks for confirmation,
     * while the month card (200) opens the not-enough-coins dialog.
     */
    @Override
    public void onClick(View v) {
        if (UserInfo.isLogin(mContext)) {
            if (pointsBalance == null) {
                T.showShort(mContext, "获取金币失败，请检查网络");
                return;
            }
            switch (v.getId()) {
                case R.id.get_yongjiu_btn:
                    // A balance exactly equal to the price is enough, e.g. 1000 against
                    // foreverPrice 1000.
                    if(pointsBalance >= foreverPrice){
                        buyType = 1;
                        MaterialDialogDuihuan();
                    }else{
                        JfNotEnoughDialog();
                    }
                    break;
                case R.id.get_year_btn:
                    if(pointsBalance >= yearPrice){
                        buyType = 2;
                        MaterialDialogDuihuan();
                    }else{
                        JfNotEnoughDialog();
                    }
                    break;
                case R.id.get_month_btn:
                    if(pointsBalance >= monthPrice){
                        buyType = 3;
                        MaterialDialogDuihuan();
                    }else{
                        JfNotEnoughDialog();
                    }
                    break;
                case R.id.get_week_btn:
                    if(pointsBalance >= weekPrice){
                        buyType = 4;
                        MaterialDialogDuihuan();
                    }else{
                        JfNotEnoughDialog();
                    }
                    break;
                // These three buttons show the not-enough-coins dialog whatever the balance is.
                case R.id.get_jin_btn:
                    JfNotEnoughDialog();
                    break;
                case R.id.get_hy_btn:
                    JfNotEnoughDialog();
                    break;
                case R.id.get_pf_btn:
                    JfNotEnoughDialog();
                    break;
                default:
                    break;
            }

        } else {
            LoginDialogDefault();
        }
    }

    /**
     * Builds the confirm dialog whose text matches buyType; the left button ("取消兑换") only closes
     * it, while the right one closes it, shows progress and starts selectDb with the buyType
     * current at that moment.
     */
    private void MaterialDialogDuihuan(){
        final MaterialDialog dialog = new MaterialDialog(mContext);
        switch (buyType){
            case 1:
                dialog.content("确认兑换永久卡吗？");
                break;
            case 2:
                dialog.content("确认兑换年卡吗？");
                break;
            case 3:
                dialog.content("确认兑换月卡吗？");
                break;
            case 4:
                dialog.content("确认兑换周卡吗？");
                break;
        }
        // btnText lists the left button first, so "确认兑换" is the second (confirming) listener
        // passed to setOnBtnClickL below.
        dialog.btnText("取消兑换","确认兑换")
                .title("友情提示")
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
                        dialog.dismiss();
                        showProgress();
                        selectDb();
                    }
                });

    }

    /**
     * Runs the redemption chain for the card kind in buyType; each case has the same four steps on
     * its own key table: find one unused key, mark it used, save a history record, then show the
     * key and charge the coins.
     */
    private void selectDb(){
        switch (buyType){
            case 1:
                BmobQuery<ForeverKeyVO> query1 = new BmobQuery<>();
                // isUse 0 marks an unused key; the limit of 1 means at most one row comes back, so
                // a size of exactly 1 means a key is available.
                query1.addWhereEqualTo("isUse", 0);
                query1.setLimit(1);
                query1.findObjects(mContext, new FindListener<ForeverKeyVO>() {
                    @Override
                    public void onSuccess(final List<ForeverKeyVO> list) {
                        //更新
                        if (list.size()==1){
                            // A fresh object carries only the fields to change; updating it under
                            // the found row's objectId sets isUse to 1 and useType to 1 on that
                            // row.
                            ForeverKeyVO mForeverKeyVO = new ForeverKeyVO();
                            mForeverKeyVO.setIsUse(1);
                            mForeverKeyVO.setUseType(1);//兑换
                            mForeverKeyVO.update(mContext, list.get(0).getObjectId(), new UpdateListener() {
                                @Override
                                public void onSuccess() {
                                    // The record takes its title from the TextView, so it shows
                                    // the title loaded by initPrice, or the layout's text if that
                                    // query has not filled it.
                                    DuihuanHistoryVO mDuihuanHistoryVO = new DuihuanHistoryVO();
                                    mDuihuanHistoryVO.setTitle(forever_title_tv.getText().toString());
                                    mDuihuanHistoryVO.setCostPrice(foreverPrice);
                                    mDuihuanHistoryVO.setUserId(UserInfo.getUserId(mContext));
                                    mDuihuanHistoryVO.setKey(list.get(0).getKey());
                                    mDuihuanHistoryVO.save(mContext, new SaveListener() {
                                        @Override
                                        public void onSuccess() {
                                            // Coins are charged only after both the key update and
                                            // the history save succeed: the key dialog is shown,
                                            // then e.g. 1200 - 1000 = 200 is kept locally, written
                                            // through changeScore, logged, and shown in the label.
                                            MaterialDialogCopy(list.get(0).getKey());
                                            pointsBalance -= foreverPrice;
                                            changeScore(pointsBalance);
                                            scoreLog("兑换永久代点卡密",foreverPrice);
                                            yue_tv.setText("金币："+String.valueOf(pointsBalance));
                                        }

                                        @Override
                                        public void onFailure(int i, String s) {

                                        }
                                    });

                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    // If marking the key as used fails, no history is saved and no
                                    // coins are taken.
                                    T.showLong(mContext,"兑换失败，请检查网络！");
                                }
                            });
                        }else {
                            // No unused forever key is left.
                            SpNotEnoughDialog();
                        }
                    }
                    @Override
                    public void onError(int i, String s) {
                        // The key lookup itself failed; nothing has been changed.
                        T.showShort(mContext,"网络问题，请重试！");
                    }
                });
                break;
            // Same chain as case 1 on the year key table, charging yearPrice; here scoreLog is
            // called before changeScore, and the two are independent saves.
            case 2:
                BmobQuery<YearKeyVO> query2 = new BmobQuery<>();
                query2.addWhereEqualTo("isUse", 0);
                query2.setLimit(1);
                query2.findObjects(mContext, new FindListener<YearKeyVO>() {
                    @Override
                    public void onSuccess(final List<YearKeyVO> list) {
                        if (list.size()==1){
                            YearKeyVO mYearKeyVO = new YearKeyVO();
                            mYearKeyVO.setIsUse(1);
                            mYearKeyVO.setUseType(1);//兑换
                            mYearKeyVO.update(mContext, list.get(0).getObjectId(), new UpdateListener() {
                                @Override
                                public void onSuccess() {
                                    DuihuanHistoryVO mDuihuanHistoryVO = new DuihuanHistoryVO();
                                    mDuihuanHistoryVO.setTitle(year_title_tv.getText().toString());
                                    mDuihuanHistoryVO.setCostPrice(yearPrice);
                                    mDuihuanHistoryVO.setUserId(UserInfo.getUserId(mContext));
                                    mDuihuanHistoryVO.setKey(list.get(0).getKey());
                                    mDuihuanHistoryVO.save(mContext, new SaveListener() {
                                        @Override
                                        public void onSuccess() {
                                            MaterialDialogCopy(list.get(0).getKey());
                                            pointsBalance -= yearPrice;
                                            scoreLog("兑换一年代点卡密",yearPrice);
                                            changeScore(pointsBalance);
                                            yue_tv.setText("金币："+String.valueOf(pointsBalance));
                                        }

                                        @Override
                                        public void onFailure(int i, String s) {

                                        }
                                    });
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    T.showLong(mContext,"兑换失败，请检查网络！");
                                }
                            });
                        }else {
                            SpNotEnoughDialog();
                        }
                    }
                    @Override
                    public void onError(int i, String s) {
                        T.showShort(mContext,"网络问题，请重试！");
                    }
                });
                break;
            // Same chain on the month key table, charging monthPrice.
            case 3:
                BmobQuery<MonthKeyVO> query3 = new BmobQuery<>();
                query3.addWhereEqualTo("isUse", 0);
                query3.setLimit(1);
                query3.findObjects(mContext, new FindListener<MonthKeyVO>() {
                    @Override
                    public void onSuccess(final List<MonthKeyVO> list) {
                        if (list.size()==1){
                            MonthKeyVO mMonthKeyVO = new MonthKeyVO();
                            mMonthKeyVO.setIsUse(1);
                            mMonthKeyVO.setUseType(1);//兑换
                            mMonthKeyVO.update(mContext, list.get(0).getObjectId(), new UpdateListener() {
                                @Override
                                public void onSuccess() {
                                    DuihuanHistoryVO mDuihuanHistoryVO = new DuihuanHistoryVO();
                                    mDuihuanHistoryVO.setTitle(month_title_tv.getText().toString());
                                    mDuihuanHistoryVO.setCostPrice(monthPrice);
                                    mDuihuanHistoryVO.setUserId(UserInfo.getUserId(mContext));
                                    mDuihuanHistoryVO.setKey(list.get(0).getKey());
                                    mDuihuanHistoryVO.save(mContext, new SaveListener() {
                                        @Override
                                        public void onSuccess() {
                                            MaterialDialogCopy(list.get(0).getKey());
                                            pointsBalance -= monthPrice;
                                            scoreLog("兑换一个月代点卡密",monthPrice);
                                            changeScore(pointsBalance);
                                            yue_tv.setText("金币："+String.valueOf(pointsBalance));
                                        }

                                        @Override
                                        public void onFailure(int i, String s) {

                                        }
                                    });
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    T.showLong(mContext,"兑换失败，请检查网络！");
                                }
                            });
                        }else {
                            SpNotEnoughDialog();
                        }
                    }
                    @Override
                    public void onError(int i, String s) {
                        T.showShort(mContext,"网络问题，请重试！");
                    }
                });
                break;
            // Same chain on the week key table, charging weekPrice.
            case 4:
                BmobQuery<WeekKeyVO> query4 = new BmobQuery<>();
                query4.addWhereEqualTo("isUse", 0);
                query4.setLimit(1);
                query4.findObjects(mContext, new FindListener<WeekKeyVO>() {
                    @Override
                    public void onSuccess(final List<WeekKeyVO> list) {
                        if (list.size()==1){
                            WeekKeyVO mWeekKeyVO = new WeekKeyVO();
                            mWeekKeyVO.setIsUse(1);
                            mWeekKeyVO.setUseType(1);//兑换
                            mWeekKeyVO.update(mContext, list.get(0).getObjectId(), new UpdateListener() {
                                @Override
                                public void onSuccess() {
                                    DuihuanHistoryVO mDuihuanHistoryVO = new DuihuanHistoryVO();
                                    mDuihuanHistoryVO.setTitle(week_title_tv.getText().toString());
                                    mDuihuanHistoryVO.setCostPrice(weekPrice);
                                    mDuihuanHistoryVO.setUserId(UserInfo.getUserId(mContext));
                                    mDuihuanHistoryVO.setKey(list.get(0).getKey());
                                    mDuihuanHistoryVO.save(mContext, new SaveListener() {
                                        @Override
                                        public void onSuccess() {
                                            MaterialDialogCopy(list.get(0).getKey());
                                            pointsBalance -= weekPrice;
                                            scoreLog("兑换一周代点卡密",weekPrice);
                                            changeScore(pointsBalance);
                                            yue_tv.setText("金币："+String.valueOf(pointsBalance));
                                        }

                                        @Override
                                        public void onFailure(int i, String s) {

                                        }
                                    });
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    T.showLong(mContext,"兑换失败，请检查网络！");
                                }
                            });
                        }else {
                            SpNotEnoughDialog();
                        }
                    }
                    @Override
                    public void onError(int i, String s) {
                        T.showShort(mContext,"网络问题，请重试！");
                    }
                });
                break;
        }
        // Reached right after the query for the chosen kind is started; none of the listeners
        // above call dismissProgress themselves.
        dismissProgress();
    }

    /**
     * Shows the redeemed key with a single "复制卡密" button; cancel-on-back and
     * cancel-on-outside-touch are turned off, so pressing that button is the way to close it, and
     * doing so copies the key.
     */
    private void MaterialDialogCopy(final String key){
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.btnText("复制卡密")
                .title("请牢记卡密：")
                .content(key+"\nPS：兑换卡密后请自行到代领棒棒糖页面使用。")
                .btnNum(1)
                .show(R.style.myDialogAnim);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Above HONEYCOMB it uses android.content.ClipboardManager with a
                        // plain-text ClipData labelled "key_code"; at HONEYCOMB and below it uses
                        // the older android.text.ClipboardManager.setText with the same service.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData myClip2 = ClipData.newPlainText("key_code", key);
                            clip.setPrimaryClip(myClip2);
                        } else {
                            android.text.ClipboardManager clip = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clip.setText(key);
                        }
                        T.showLong(mContext,"卡密复制成功："+key+"，到代领棒棒糖页面粘贴使用即可。");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shown when the balance is below a price or for the three unpriced buttons; the right button
     * ("立刻赚金币") opens GetScoreActivity.
     */
    private void JfNotEnoughDialog() {
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.content("金币不足，先去赚金币,再回来兑换吧~")
                .btnText("取消", "立刻赚金币")
                .title("金币不足")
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
                        dialog.dismiss();
                        startActivity(new Intent(mContext, GetScoreActivity.class));
                    }
                });

    }

    /**
     * Shown when a key table has no unused row; the right button opens the chat URL below through
     * an ACTION_VIEW intent.
     */
    private void SpNotEnoughDialog() {
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.content("没有商品了，请催促客服来添加商品吧~")
                .btnText("取消", "立刻催促")
                .title("商品不足")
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
                        dialog.dismiss();
                        //跳转添加QQ
                        String url ="mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });

    }

    /**
     * Loads up to five price rows with payType 1 and matches each by name to one of the four
     * cards, updating its price field, title field and both labels. Names that match no case are
     * ignored, a repeated name lets the later row win, and on error the defaults from initViews
     * stay in place.
     */
    private void initPrice() {
        showProgress();
        BmobQuery<PriceVO> mPriceVOQuery = new BmobQuery<>();
        mPriceVOQuery.addWhereEqualTo("payType", 1);
        mPriceVOQuery.setLimit(5);
        mPriceVOQuery.findObjects(mContext, new FindListener<PriceVO>() {
            @Override
            public void onSuccess(List<PriceVO> list) {
                for (PriceVO mPriceVO : list) {
                    switch (mPriceVO.getName()) {
                        case "永久卡":
                            foreverPrice = mPriceVO.getPrice();
                            foreverTitle = mPriceVO.getTitle();
                            forever_title_tv.setText(foreverTitle);
                            // e.g. a price of 500 shows as "兑换价格：500金币".
                            forever_price_tv.setText("兑换价格："+String.valueOf(foreverPrice)+"金币");
                            break;
                        case "年卡":
                            yearPrice = mPriceVO.getPrice();
                            yearTitle = mPriceVO.getTitle();
                            year_title_tv.setText(yearTitle);
                            year_price_tv.setText("兑换价格："+String.valueOf(yearPrice)+"金币");
                            break;
                        case "月卡":
                            monthPrice = mPriceVO.getPrice();
                            monthTitle = mPriceVO.getTitle();
                            month_title_tv.setText(monthTitle);
                            month_price_tv.setText("兑换价格："+String.valueOf(monthPrice)+"金币");
                            break;
                        case "周卡":
                            weekPrice = mPriceVO.getPrice();
                            weekTitle = mPriceVO.getTitle();
                            week_title_tv.setText(weekTitle);
                            week_price_tv.setText("兑换价格："+String.valueOf(weekPrice)+"金币");
                            break;
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        // As in selectDb, this is reached once the price query has been started, and the listener
        // does not call it.
        dismissProgress();
    }

    /**
     * Login prompt shared by the history button, the logged-out label and onClick; it has no
     * title, and the right button opens LoginActivity.
     */
    private void LoginDialogDefault() {
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.content("抱歉，亲还没有登录哦！")
                .btnText("取消", "立刻登录")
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
                        dialog.dismiss();
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                });
    }

    /**
     * Writes the absolute new balance rather than a difference, e.g. 200 after spending 1000 of
     * 1200, to the row whose objectId came from the score query; the parameter hides the field of
     * the same name.
     */
    private void changeScore(final Integer pointsBalance){
        MyScoreVO myScoreVO = new MyScoreVO();
        myScoreVO.setScore(pointsBalance);
        myScoreVO.update(mContext, cloudMyScoreVO.getObjectId(), new UpdateListener() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Appends a score-history row for the user with the card description as title, the price spent
     * as score, state 1 and type "兑换".
     */
    private void scoreLog(String title,Integer money) {
        MyScoreHistoryVO mMyScoreHistoryVO = new MyScoreHistoryVO();
        mMyScoreHistoryVO.setUserId(UserInfo.getUserId(mContext));
        mMyScoreHistoryVO.setTitle(title);
        mMyScoreHistoryVO.setScore(money);
        mMyScoreHistoryVO.setState(1);
        mMyScoreHistoryVO.setType("兑换");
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
