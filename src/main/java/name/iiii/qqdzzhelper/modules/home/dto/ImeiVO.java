/*
 * Bmob-stored record that pairs a userImei string with an isFirst int. The setters accept any
 * value, so nothing here limits isFirst to particular numbers.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

import cn.bmob.v3.BmobObject;

public class ImeiVO extends BmobObject {


    private int isFirst;

    private String userImei;

    public String getUserImei() {
        return userImei;
    }

    public void setUserImei(String userImei) {
        this.userImei = userImei;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }
}
