/*
 * Holds one piece of user feedback, with a linkMethod, an imel value and the content text. Because
 * it extends BmobObject, the Bmob SDK can save and query it as a record.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

import cn.bmob.v3.BmobObject;

public class FeedbackVO extends BmobObject {

    private String linkMethod;
    private String imel;
    private String content;

    public String getLinkMethod() {
        return linkMethod;
    }

    public void setLinkMethod(String linkMethod) {
        this.linkMethod = linkMethod;
    }



    public String getImel() {
        return imel;
    }

    public void setImel(String imel) {
        this.imel = imel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
