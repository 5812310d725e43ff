/*
 * Update record read through Bmob. It holds the latest version name, the download link and the
 * release notes.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

import cn.bmob.v3.BmobObject;

/**
 * 应用更新信息
 */
public class UpdateAppVO extends BmobObject {

    //最新版本号
    private String appVersion;
    //下载地址
    private String downloadUrl;
    //更新内容
    private String updateInfo;

    /**
     * APPVersionHelper shows this after the letter "v" in the dialog title, and it can be passed
     * to Utils.compareVersion against the installed version name.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }
}
