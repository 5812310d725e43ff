/*
 * Bmob-stored key record holding a userImei, the key string and the int fields isUse and useType.
 * It is built exactly like MonthKeyVO and WeekKeyVO, so a field change in one would have to be
 * copied to the others to stay in step.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

import cn.bmob.v3.BmobObject;

public class YearKeyVO extends BmobObject {

    //用户识别号
    private String userImei;
    //卡号
    private String key;
    //是否可用
    private int isUse;
    //卡类型
    private int useType;

    public String getUserImei() {
        return userImei;
    }

    public void setUserImei(String userImei) {
        this.userImei = userImei;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
