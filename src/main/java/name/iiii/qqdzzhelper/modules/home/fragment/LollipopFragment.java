package name.iiii.qqdzzhelper.modules.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

import java.util.HashMap;
import java.util.Map;

import name.iiii.qqdzzhelper.IBaseFragment;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.activity.DuihuanActivity;
import name.iiii.qqdzzhelper.modules.home.dto.QqdzzLaLollipopDto;
import name.iiii.qqdzzhelper.modules.home.presenter.GetLollipopPresenter;
import name.iiii.qqdzzhelper.modules.home.view.GetLollipopView;
import name.iiii.qqdzzhelper.publics.common.Constants;
import name.iiii.qqdzzhelper.publics.utils.EmptyUtils;
import name.iiii.qqdzzhelper.publics.utils.T;

/**
 * Free screen. It submits one invite link and shows the server's result code in a dialog that also
 * points to the key exchange.
 */
public class LollipopFragment extends IBaseFragment implements GetLollipopView {

    private EditText link_et;
    private Button get_lollipop_btn;

    private GetLollipopPresenter mGetLollipopPresenter;

    public static LollipopFragment getInstance() {
        return new LollipopFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lollipop, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        link_et = getViewById(R.id.link_et);
        get_lollipop_btn = getViewById(R.id.get_lollipop_btn);
        mGetLollipopPresenter = new GetLollipopPresenter(this);
    }

    @Override
    public void initDatas() {
        get_lollipop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmptyUtils.isNotEmpty(link_et.getText().toString())) {
                    if (link_et.getText().toString().startsWith("http://")) {
                        getLollipop();
                    } else {
                        T.showShort(mContext, "推广链接不合法，请重新输入");
                    }
                } else {
                    T.showShort(mContext, "推广链接不能为空");
                }
            }
        });
    }

    private void getLollipop() {
        // Cleared at the end of getLollipopResult, after the dialog for the returned code has been
        // shown.
        showProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("url", link_et.getText().toString());
        mGetLollipopPresenter.getLollipop(params);
    }

    @Override
    public void getLollipopResult(boolean isOk, QqdzzLaLollipopDto dto) {
        if (dto == null) {
            T.showShort(mContext, Constants.NetError);
            dismissProgress();
            return;
        }
        String result = "";
        if (EmptyUtils.isNotEmpty(dto.getAccount())) {
            result = dto.getAccount();
        }
        // The code arrives as a string, so the cases compare text. "1" and "2" share the
        // daily-limit message, and any unlisted value falls to the generic retry text.
        switch (dto.getCode()) {
            case "0":
                MaterialDialogOneBtns(mContext, "尊敬的" + result + "，棒棒糖领取成功，请登录游戏后查看结果。");
                break;
            case "1":
            case "2":
                MaterialDialogOneBtns(mContext, "尊敬的：" + result + "[" + dto.getId() + "]，您好！您的棒棒糖今天已刷达上限，明天再来吧！");
                break;
            case "3":
                MaterialDialogOneBtns(mContext, "尊敬的：" + result + "[" + dto.getId() + "]，您好！您的棒棒糖本周已刷达上限，明天再来吧！");
                break;
            case "-1":
            case "-2":
            case "-5":
                MaterialDialogOneBtns(mContext, "-3000！刷棒棒糖失败！");
                break;
            case "-3000":
                MaterialDialogOneBtns(mContext, "解析邀请链接地址失败！请重试！或者您的邀请链接输错了，请打开球球大作战游戏->点击右上角加号->点击获取棒棒糖->点击复制链接,粘贴到本站即可！");
                break;
            default:
                MaterialDialogOneBtns(mContext, "未知！请重试！请刷新页面！或者您的邀请链接输错了，请打开球球大作战游戏->点击右上角加号->点击获取棒棒糖->点击复制链接,粘贴到本站即可！");
                break;
        }
        dismissProgress();
    }

    private void MaterialDialogOneBtns(final Context context, String str) {
        final MaterialDialog dialog = new MaterialDialog(context);
        // The promotion line is appended to every result, and the dialog ends up with two buttons:
        // "确定" only closes it, while "去看看" closes it and opens DuihuanActivity.
        dialog.isTitleShow(false).btnNum(1).content(str + "\n厌倦了每天都来手动刷棒棒糖？快去免费兑换代点卡密吧！").btnNum(2).btnText("确定", "去看看")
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
                        startActivity(new Intent(mContext, DuihuanActivity.class));
                    }
                }
        );
    }
}
