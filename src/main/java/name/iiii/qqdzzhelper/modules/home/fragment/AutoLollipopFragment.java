package name.iiii.qqdzzhelper.modules.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalListDialog;

import java.util.HashMap;
import java.util.Map;

import name.iiii.qqdzzhelper.IBaseFragment;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.activity.DuihuanActivity;
import name.iiii.qqdzzhelper.modules.home.activity.WebviewActivity;
import name.iiii.qqdzzhelper.modules.home.dto.QqdzzLaKeyDto;
import name.iiii.qqdzzhelper.modules.home.presenter.KeyLollipopPresenter;
import name.iiii.qqdzzhelper.modules.home.view.KeyLollipopView;
import name.iiii.qqdzzhelper.publics.common.Constants;
import name.iiii.qqdzzhelper.publics.utils.EmptyUtils;
import name.iiii.qqdzzhelper.publics.utils.T;

/**
 * Key-based screen. It sends an invite link and a card key to the presenter and offers purchase
 * plans for keys. It implements KeyLollipopView so the presenter can return the outcome through
 * keyLollipopResult.
 */
public class AutoLollipopFragment extends IBaseFragment implements View.OnClickListener, KeyLollipopView {

    private EditText card_password_et, link_et;
    private Button find_lollipop_btn, buy_lollipop_btn;

    private KeyLollipopPresenter mKeyLollipopPresenter;

    public void setBasIn(BaseAnimatorSet bas_in) {
        mBasIn = bas_in;
    }

    public void setBasOut(BaseAnimatorSet bas_out) {
        mBasOut = bas_out;
    }

    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;

    public static AutoLollipopFragment getInstance() {
        return new AutoLollipopFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_auto_lollipop, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because initDatas attaches listeners to the buttons it looks
        // up.
        initViews();
        initDatas();
    }

    /**
     * Position 0 opens the free points exchange. Positions 1 to 3 are paid plans, passed on as
     * buyTypeId 0 to 2.
     */
    private String[] mStringItems = {"积分免费兑换卡密", "购买永久卡", "购买年卡", "购买月卡"};

    @Override
    public void initViews() {
        card_password_et = getViewById(R.id.card_password_et);
        link_et = getViewById(R.id.link_et);
        find_lollipop_btn = getViewById(R.id.find_lollipop_btn);
        buy_lollipop_btn = getViewById(R.id.buy_lollipop_btn);
        mKeyLollipopPresenter = new KeyLollipopPresenter(this);
    }

    @Override
    public void initDatas() {
        find_lollipop_btn.setOnClickListener(this);
        buy_lollipop_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_lollipop_btn:
                // This blocks the request only when both fields are empty. With one field filled
                // the request goes out, and the server reports the missing one as code -1 or -2.
                if (EmptyUtils.isEmpty(card_password_et.getText().toString()) && EmptyUtils.isEmpty(link_et.getText().toString())) {
                    T.showShort(mContext, "卡密和链接不能全为空！");
                } else {
                    keyLollipop();
                }

                break;
            case R.id.buy_lollipop_btn:
                NormalListDialogStringArr();
                break;
            default:
                break;
        }
    }

    private void NormalListDialogStringArr() {
        final NormalListDialog dialog = new NormalListDialog(mContext, mStringItems);
        dialog.title("请选择购买套餐").titleBgColor(Color.parseColor("#9EBF8A")).layoutAnimation(null)
                .show(R.style.myDialogAnim);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first entry is the free exchange, so it opens DuihuanActivity instead of the
                // purchase page.
                if (position == 0) {
                    Intent intent = new Intent(mContext, DuihuanActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, WebviewActivity.class);
                    // This shifts past the free entry. For example, "购买年卡" at position 2 sends
                    // buyTypeId 1.
                    intent.putExtra("buyTypeId", position - 1);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
    }

    public void keyLollipop() {
        // The progress shown here is cleared at the end of keyLollipopResult, after whichever
        // dialog the result code selects.
        showProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        // Both values are sent exactly as typed, and either may be an empty string.
        params.put("url", link_et.getText().toString());
        params.put("key", card_password_et.getText().toString());
        mKeyLollipopPresenter.getLollipop(params);
    }

    @Override
    public void keyLollipopResult(boolean isOk, QqdzzLaKeyDto dto) {
        if (dto == null) {
            T.showShort(mContext, Constants.NetError);
            dismissProgress();
            return;
        }
        // This stays empty when the DTO carries no account, so the greeting then shows only the id
        // in brackets.
        String result = "";
        if (EmptyUtils.isNotEmpty(dto.getAccount())) {
            result = dto.getAccount();
        }
        // 0 is a new submission and 1 is a renewal that also reports the old and new end times.
        // Negative codes are failures reported by the server. Any other code falls through to the
        // generic retry message.
        switch (dto.getCode()) {
            case 0: {
                MaterialDialogOneBtns(mContext, "尊敬的：" + result + "[" + dto.getId() + "]，您好！您已成功提交代刷到系统中！" + "时长为" + dto.getKeyday() + "天，" + "结束时间为：" + dto.getEndtime());
                break;
            }
            case 1: {
                MaterialDialogOneBtns(mContext, "尊敬的：" + result + "[" + dto.getId() + "]，您好！您已成功续费了您的代刷！" + "续费时长为" + dto.getKeyday() + "天！续费前结束时间为：" + dto.getOldendtime() + "续费后结束时间为：" + dto.getNewendtime());
                break;
            }
            case -1: {
                MaterialDialogOneBtns(mContext, "您还没有输入邀请链接！请打开球球大作战游戏->点击右上角加号->点击获取棒棒糖->点击复制链接,粘贴到输入框即可！");
                break;
            }
            case -2: {
                MaterialDialogOneBtns(mContext, "您还没有输入卡密！请前去购买卡密！");
                break;
            }
            case -3: {
                MaterialDialogOneBtns(mContext, "您的邀请链接输错了！请打开球球大作战游戏->点击右上角加号->点击获取棒棒糖->点击复制链接,粘贴到输入框即可！");
                break;
            }
            case -4: {
                MaterialDialogOneBtns(mContext, "您输入的卡密已被使用");
                break;
            }
            case -5: {
                MaterialDialogOneBtns(mContext, "更新密钥状态失败");
                break;
            }
            case -6: {
                MaterialDialogOneBtns(mContext, "更新代刷ID失败失败");
                break;
            }
            case -7: {
                MaterialDialogOneBtns(mContext, "更新密钥状态失败");
                break;
            }
            case -8: {
                MaterialDialogOneBtns(mContext, "增加代刷数据失败");
                break;
            }
            case -9: {
                MaterialDialogOneBtns(mContext, "您输入的卡密不存在！");
                break;
            }
            case -10: {
                MaterialDialogOneBtns(mContext, "解析邀请链接地址失败！请重试！或者您的邀请链接输错了，请打开球球大作战游戏->点击右上角加号->点击获取棒棒糖->点击复制链接,粘贴到输入框即可！");
                break;
            }
            case -11: {
                MaterialDialogOneBtns(mContext, "尊敬的：" + result + "[" + dto.getId() + "]，您好！您已经免费使用过试用卡了，若感觉好用，请购买付费VIP密钥！");
                break;
            }
            default: {
                MaterialDialogOneBtns(mContext, "未知！请重试！");
                break;
            }
        }
        // This runs after every branch, so the progress is cleared whatever code comes back.
        dismissProgress();
    }

    /**
     * Single-button dialog whose only action closes it.
     */
    private void MaterialDialogOneBtns(final Context context, String str) {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.isTitleShow(false).btnNum(1).content(str).btnText("确定")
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
