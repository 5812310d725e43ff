/*
 * Shows an update dialog for an UpdateAppVO. The dialog's second button opens the download URL
 * through an ACTION_VIEW intent. A single shared instance keeps whichever Context was passed last
 * to getInstance, and showUpdataDialog uses that Context both to build the dialog and to start the
 * browser.
 */
package name.iiii.qqdzzhelper.publics.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.dto.UpdateAppVO;

/**
 * 版本更新提示
 */
public class APPVersionHelper {

    private static APPVersionHelper mInstance;
    private Context mContext;

    private APPVersionHelper() {
    }

    /**
     * 每次调用都换成最新传入的Context
     */
    public static synchronized APPVersionHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new APPVersionHelper();
        }
        // Runs on every call, so a dialog shown later uses the most recent caller's Context rather
        // than the first one.
        mInstance.mContext = context;
        return mInstance;
    }

    /**
     * 显示更新对话框，"立即更新"打开下载地址
     */
    public void showUpdataDialog(final UpdateAppVO vo) {
        // Constructing the dialog needs a Context that can host a window, and mContext must be set
        // through getInstance before this call.
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.content(vo.getUpdateInfo())
                .title("发现新版本 v" + vo.getAppVersion())
                .btnText("以后再说", "立即更新")
                .show(R.style.myDialogAnim);
        // The first listener belongs to the left button, "以后再说", and only closes the dialog. The
        // second belongs to "立即更新".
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
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles the URL.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(vo.getDownloadUrl()));
                        mContext.startActivity(intent);
                    }
                }
        );
    }
}
