/*
 * Plain holder that is not a BmobObject, so the Bmob SDK does not persist it. It carries id,
 * account, keyday, three time strings (endtime, newendtime and oldendtime) and an int code. Times
 * and keyday stay strings, so any parsing or comparing is left to the caller.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

public class QqdzzLaKeyDto {


    private String newendtime;

    public String getNewendtime() {
        return newendtime;
    }

    public void setNewendtime(String newendtime) {
        this.newendtime = newendtime;
    }

    public String getOldendtime() {
        return oldendtime;
    }

    public void setOldendtime(String oldendtime) {
        this.oldendtime = oldendtime;
    }

    /**
     * Declared after its accessors; Java fields are visible across the whole class, so where it
     * sits makes no difference.
     */
    private String oldendtime;

    
    private String id;
    private String account;
    private String keyday;
    private String endtime;
    /**
     * Defaults to 0 when never set, so an unset code can't be told apart from an explicit 0.
     */
    private int code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getKeyday() {
        return keyday;
    }

    public void setKeyday(String keyday) {
        this.keyday = keyday;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
