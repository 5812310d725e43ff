package name.iiii.qqdzzhelper.modules.home.database;

/**
 * 首页精彩视频文章缓存（表 HOME_AIRTICLE_SP_DAO，id为主键）
 */
public class HomeAirticleSpDao {

    private String id;
    private String title;
    private String imgUrl;
    private String url;
    private String pid;
    private String createdAt;

    public HomeAirticleSpDao() {
    }

    public HomeAirticleSpDao(String id, String title, String imgUrl, String url, String pid, String createdAt) {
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
