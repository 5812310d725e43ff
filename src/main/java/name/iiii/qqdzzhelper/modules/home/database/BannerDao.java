/*
 * Entity for one cached home-page banner, mapped by BannerDaoDao to the BANNER_DAO table. The four
 * string fields follow the column order ID, TITLE, IMG_URL, URL. id is the primary key, and the
 * NOT NULL column makes an insert with a null id fail.
 */
package name.iiii.qqdzzhelper.modules.home.database;

/**
 * 首页轮播图缓存（表 BANNER_DAO，id为主键）
 */
public class BannerDao {

    private String id;
    private String title;
    private String imgUrl;
    private String url;

    public BannerDao() {
    }

    /**
     * Argument order matches the columns, and BannerDaoDao.readEntity passes cursor values in
     * exactly this order.
     */
    public BannerDao(String id, String title, String imgUrl, String url) {
        this.id = id;
        this.title = title;
        this.imgUrl = imgUrl;
        this.url = url;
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
}
