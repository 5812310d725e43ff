/*
 * Key record tied to a userImei and stored through the Bmob SDK, since it extends BmobObject. Its
 * fields match MonthKeyVO, WeekKeyVO and YearKeyVO. The setters check no range for the int fields
 * isUse and useType.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

import cn.bmob.v3.BmobObject;

public class ForeverKeyVO extends BmobObject {

    private String userImei;
    private String key;
    private int isUse;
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
