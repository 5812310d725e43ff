/*
 * Entity type for the SP article cache table; it only passes the six string fields on to
 * HomeAirticle's constructor.
 */
package name.iiii.qqdzzhelper.modules.home.database;

/**
 * 首页精彩视频文章缓存（表 HOME_AIRTICLE_SP_DAO，id为主键）
 */
public class HomeAirticleSpDao extends HomeAirticle {

    public HomeAirticleSpDao() {
    }

    public HomeAirticleSpDao(String id, String title, String imgUrl, String url, String pid, String createdAt) {
        super(id, title, imgUrl, url, pid, createdAt);
    }
}
