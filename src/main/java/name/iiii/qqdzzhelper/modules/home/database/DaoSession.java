/*
 * Builds the greenDAO session that owns one DAO for each of the four tables: banners and the three
 * home-article groups. For each DAO it clones the shared configuration, sets up an identity scope
 * of the requested type, creates the DAO with this session, and registers it under its entity
 * class. clear empties all four identity scopes.
 */
package name.iiii.qqdzzhelper.modules.home.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bannerDaoDaoConfig;
    private final DaoConfig homeAirticleGlDaoDaoConfig;
    private final DaoConfig homeAirticleSpDaoDaoConfig;
    private final DaoConfig homeAirticleTjDaoDaoConfig;

    private final BannerDaoDao bannerDaoDao;
    private final HomeAirticleGlDaoDao homeAirticleGlDaoDao;
    private final HomeAirticleSpDaoDao homeAirticleSpDaoDao;
    private final HomeAirticleTjDaoDao homeAirticleTjDaoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own configuration, so the identity cache is not shared
        // with other sessions. A missing map entry would fail here with a null dereference.
        bannerDaoDaoConfig = daoConfigMap.get(BannerDaoDao.class).clone();
        bannerDaoDaoConfig.initIdentityScope(type);

        homeAirticleGlDaoDaoConfig = daoConfigMap.get(HomeAirticleGlDaoDao.class).clone();
        homeAirticleGlDaoDaoConfig.initIdentityScope(type);

        homeAirticleSpDaoDaoConfig = daoConfigMap.get(HomeAirticleSpDaoDao.class).clone();
        homeAirticleSpDaoDaoConfig.initIdentityScope(type);

        homeAirticleTjDaoDaoConfig = daoConfigMap.get(HomeAirticleTjDaoDao.class).clone();
        homeAirticleTjDaoDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every configuration has its identity scope, because each
        // DAO receives its finished configuration.
        bannerDaoDao = new BannerDaoDao(bannerDaoDaoConfig, this);
        homeAirticleGlDaoDao = new HomeAirticleGlDaoDao(homeAirticleGlDaoDaoConfig, this);
        homeAirticleSpDaoDao = new HomeAirticleSpDaoDao(homeAirticleSpDaoDaoConfig, this);
        homeAirticleTjDaoDao = new HomeAirticleTjDaoDao(homeAirticleTjDaoDaoConfig, this);

        // Registering maps each entity class to its DAO, so the session's generic operations can
        // find the right DAO for an entity.
        registerDao(BannerDao.class, bannerDaoDao);
        registerDao(HomeAirticleGlDao.class, homeAirticleGlDaoDao);
        registerDao(HomeAirticleSpDao.class, homeAirticleSpDaoDao);
        registerDao(HomeAirticleTjDao.class, homeAirticleTjDaoDao);
    }
    
    /**
     * Drops cached entities from all four identity scopes, so the next reads load rows from the
     * database again.
     */
    public void clear() {
        bannerDaoDaoConfig.clearIdentityScope();
        homeAirticleGlDaoDaoConfig.clearIdentityScope();
        homeAirticleSpDaoDaoConfig.clearIdentityScope();
        homeAirticleTjDaoDaoConfig.clearIdentityScope();
    }

    public BannerDaoDao getBannerDaoDao() {
        return bannerDaoDao;
    }

    public HomeAirticleGlDaoDao getHomeAirticleGlDaoDao() {
        return homeAirticleGlDaoDao;
    }

    public HomeAirticleSpDaoDao getHomeAirticleSpDaoDao() {
        return homeAirticleSpDaoDao;
    }

    public HomeAirticleTjDaoDao getHomeAirticleTjDaoDao() {
        return homeAirticleTjDaoDao;
    }

}
