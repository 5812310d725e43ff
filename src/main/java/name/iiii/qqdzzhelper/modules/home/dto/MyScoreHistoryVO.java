/*
 * Coin ledger entry saved through Bmob. Each entry records a user id, a title, an amount, a
 * direction flag and a type string.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

import cn.bmob.v3.BmobObject;

/**
 * 金币明细记录
 */
public class MyScoreHistoryVO extends BmobObject {

    //用户id
    private String userId;
    //标题
    private String title;
    //金币数量
    private Integer score;
    //0为收入，其他为支出
    private Integer state;
    //类型
    private String type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * Boxed value that may be null. A check such as getState() == 0 unboxes it and throws in that
     * case, whereas Integer.valueOf(0).equals(getState()) treats null as expense.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
