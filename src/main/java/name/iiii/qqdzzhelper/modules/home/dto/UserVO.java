/*
 * Bmob user extended with two extra fields, sex and the referrer's user id, which are stored under
 * these field names.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

import cn.bmob.v3.BmobUser;

/**
 * 用户信息，Bmob按字段名保存
 */
public class UserVO extends BmobUser {

    //性别
    private Boolean sex;
    //推荐人的用户id
    private String parentUserId;

    /**
     * Boxed Boolean: null means the value was never set. Unboxing null in a condition throws a
     * NullPointerException.
     */
    public Boolean getSex() {
        return sex;
    }

    public void setSex(Boolean sex) {
        this.sex = sex;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }
}
