/*
 * Abstract entity with the six string fields shared by the three article cache tables, read and
 * written by HomeAirticleBaseDao. Field order matches the column order ID, TITLE, IMG_URL, URL,
 * PID, CREATED_AT, and id is the primary key. Subclasses give each table its own entity type, and
 * the base DAO fills them through the setters.
 */
package name.iiii.qqdzzhelper.modules.home.database;

/**
 * 首页三张文章缓存表（综合攻略、精彩视频、糖糖推荐）共同的字段，id为主键
 */
public abstract class HomeAirticle {

    private String id;
    private String title;
    private String imgUrl;
    private String url;
    private String pid;
    /**
     * Kept as the text that was stored; the class does no date parsing.
     */
    private String createdAt;

    public HomeAirticle() {
    }

    /**
     * Argument order is the column order, so a swapped argument would store the value under the
     * wrong column.
     */
    public HomeAirticle(String id, String title, String imgUrl, String url, String pid, String createdAt) {
        this.id = id;
        this.title = title;
        this.imgUrl = imgUrl;
        this.url = url;
        this.pid = pid;
        this.createdAt = createdAt;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
