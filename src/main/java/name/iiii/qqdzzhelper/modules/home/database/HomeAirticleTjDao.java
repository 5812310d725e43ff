/*
 * Entity type for the TJ article cache table; it only passes the six string fields on to
 * HomeAirticle's constructor.
 */
package name.iiii.qqdzzhelper.modules.home.database;

/**
 * 首页糖糖推荐文章缓存（表 HOME_AIRTICLE_TJ_DAO，id为主键）
 */
public class HomeAirticleTjDao extends HomeAirticle {

    public HomeAirticleTjDao() {
    }

    public HomeAirticleTjDao(String id, String title, String imgUrl, String url, String pid, String createdAt) {
        super(id, title, imgUrl, url, pid, createdAt);
    }
}
