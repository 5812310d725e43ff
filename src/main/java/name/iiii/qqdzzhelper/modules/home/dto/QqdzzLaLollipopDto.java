/*
 * Plain holder that Gson fills by matching the JSON keys code, account and id to these field
 * names. Any key missing from the response leaves its field null.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

/**
 * 领棒棒糖接口返回的数据，普通类，不经过Bmob保存。code为字符串，"0"表示成功
 */
public class QqdzzLaLollipopDto {

    private String code;
    private String account;
    private String id;

    /**
     * Compare with "0".equals(getCode()), so that a null or numeric-looking code is handled as
     * text.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
