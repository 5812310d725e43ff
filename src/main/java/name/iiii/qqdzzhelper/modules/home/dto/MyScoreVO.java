/*
 * One user's coin balance as a Bmob object, holding a user id and a boxed score.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

import cn.bmob.v3.BmobObject;

/**
 * 用户金币余额，每个用户一条
 */
public class MyScoreVO extends BmobObject {

    //用户id
    private String userId;
    //金币数量
    private Integer score;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * May be null for a record whose score was never set. Unboxing it in arithmetic then throws a
     * NullPointerException.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
