/*
 * Redemption record saved through Bmob. It links a user id to a title, the coin cost and the
 * issued card key.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

import cn.bmob.v3.BmobObject;

/**
 * 兑换记录
 */
public class DuihuanHistoryVO extends BmobObject {

    //标题
    private String title;
    //花费金币
    private Integer costPrice;
    //用户id
    private String userId;
    //卡密
    private String key;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The cost is a boxed Integer and may be null. Unboxing it into an int, for example in
     * arithmetic, throws a NullPointerException in that case.
     */
    public Integer getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(Integer costPrice) {
        this.costPrice = costPrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
