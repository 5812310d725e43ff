/*
 * Entity type for the GL article cache table; it only passes the six string fields on to
 * HomeAirticle's constructor.
 */
package name.iiii.qqdzzhelper.modules.home.database;

/**
 * 首页综合攻略文章缓存（表 HOME_AIRTICLE_GL_DAO，id为主键）
 */
public class HomeAirticleGlDao extends HomeAirticle {

    public HomeAirticleGlDao() {
    }

    public HomeAirticleGlDao(String id, String title, String imgUrl, String url, String pid, String createdAt) {
        super(id, title, imgUrl, url, pid, createdAt);
    }
}
