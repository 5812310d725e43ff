/*
 * Bottom dialog with two actions, share and cancel. onCreateView inflates the layout and finds
 * both text views, and setUiBeforShow then attaches their click handlers. Share opens a
 * UmengShareUtil share panel with the app name, Constants.SHARECONTENT, the app base URL and the
 * logo, then dismisses the dialog; cancel only dismisses.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;

import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.publics.common.Constants;
import name.iiii.qqdzzhelper.publics.utils.UmengShareUtil;

/**
 * @描述 底部分享弹窗：分享给好友 / 取消
 */
public class ShareBottomDialog extends BottomBaseDialog<ShareBottomDialog> {

    // The Activity that opened the dialog; the dialog's own getContext() is a theme wrapper.
    private Context mActivityContext;
    private TextView mShareGoTv;
    private TextView mShareCancelTv;

    public ShareBottomDialog(Context context) {
        super(context);
        // Must be an Activity: the share click casts it, and any other Context throws
        // ClassCastException there.
        mActivityContext = context;
    }

    @Override
    public View onCreateView() {
        // Inflating with getContext() applies the dialog's own theme to the layout.
        View inflate = View.inflate(getContext(), R.layout.dialog_share_bottom, null);
        mShareGoTv = (TextView) inflate.findViewById(R.id.share_go_tv);
        mShareCancelTv = (TextView) inflate.findViewById(R.id.share_cancel_tv);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mShareGoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open() is called on the object share returns, and the dialog is dismissed right
                // after the panel is opened.
                new UmengShareUtil().share((Activity) mActivityContext, "球球大作战盒子", Constants.SHARECONTENT,
                        Constants.ServiceInterFace.AppBaseUrl, R.drawable.logo).open();
                dismiss();
            }
        });
        mShareCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
