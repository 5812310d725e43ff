/*
 * Broadcast message read through Bmob. Because isUse is a String, it has to be compared with the
 * text "0" using equals, not numerically.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

import cn.bmob.v3.BmobObject;

/**
 * 推送消息，isUse为"0"的消息启动时显示
 */
public class MessageVO extends BmobObject {

    //标题
    private String title;
    //内容
    private String msg;
    //是否启用
    private String isUse;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * May be null when the server omits the field, so compare with "0".equals(getIsUse()) to treat
     * null as not enabled.
     */
    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }
}
