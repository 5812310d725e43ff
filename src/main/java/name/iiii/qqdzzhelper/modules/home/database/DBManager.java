/*
 * Wraps a greenDAO database, named by dbName, for four tables: banners and three groups of
 * home-page articles. Every public method opens the readable or writable database through the
 * shared open helper, wraps it in a new DaoMaster and session, and then runs one insert, delete,
 * update or full query on the DAO it needs. Because each call builds a new session, no entity
 * cache is shared between calls. getInstance hands out one shared manager, but the public
 * constructor can still create separate ones.
 */
package name.iiii.qqdzzhelper.modules.home.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBManager {

    /**
     * Name of the database file that the open helper opens or creates.
     */
    private static final String dbName = "test_db";

    private Context context;
    /**
     * Process-wide shared instance, created by the first call to getInstance.
     */
    private static DBManager mInstance;
    /**
     * Helper that opens the database. It is created in the constructor, and the getters below
     * create it again if the field is null.
     */
    private DaoMaster.DevOpenHelper openHelper;

    public DBManager(Context context){
        this.context = context;
        openHelper = new DaoMaster.DevOpenHelper(context,dbName,null);
    }

    /**
     * 获取单例引用
     *
     * @param context
     * @return
     */
    public static DBManager getInstance(Context context) {
        // Checks the field once without the lock and again inside it, so only the first caller
        // builds the instance. The context of the first call is kept, and contexts passed in later
        // calls are ignored.
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;

    }

    /**
     * 判断是否存在数据库，如果没有则创建
     *
     * @return
     */
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        // The Android open helper opens the database file, and creates it first if it does not
        // exist yet.
        return openHelper.getReadableDatabase();
    }

    /**
     * 判断是否存在数据库，如果没有则创建
     *
     * @return
     */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }

    /**
     * 完成轮播图插入操作
     *
     * @param mBannerDao
     */
    public void insertBanner(BannerDao mBannerDao) {
        // A new session is built on every call, so the inserted entity is not cached for later
        // queries made by other calls.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        BannerDaoDao mBannerDaoDao = daoSession.getBannerDaoDao();
        // Uses a plain insert, so a row whose key already exists fails instead of being replaced.
        mBannerDaoDao.insert(mBannerDao);
    }

    /**
     * 完成轮播图插入操作
     *
     * @param mBannerDaos
     */
    public void insertBannerList(List<BannerDao> mBannerDaos) {
        // A null or empty list does nothing, and the database is not even opened.
        if (mBannerDaos != null && !mBannerDaos.isEmpty()) {
            DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            BannerDaoDao mBannerDaoDao = daoSession.getBannerDaoDao();
            // insertInTx writes the whole list in one transaction, so a failure part-way leaves
            // none of the rows in place.
            mBannerDaoDao.insertInTx(mBannerDaos);
        }
    }

    /**
     * 完成轮播图删除操作
     *
     * @param mBannerDao
     */
    public void deleteBanner(BannerDao mBannerDao) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        BannerDaoDao mBannerDaoDao = daoSession.getBannerDaoDao();
        // Deletes the row that matches the entity's key. Other fields of the entity are not
        // compared.
        mBannerDaoDao.delete(mBannerDao);
    }

    /**
     * 完成轮播图删除操作
     */
    public void deleteAllBanner() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        BannerDaoDao mBannerDaoDao = daoSession.getBannerDaoDao();
        // Removes every banner row. The table itself remains.
        mBannerDaoDao.deleteAll();
    }

    /**
     * 完成轮播图更新操作
     *
     * @param mBannerDao
     */
    public void updateBanner(BannerDao mBannerDao) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        BannerDaoDao mBannerDaoDao = daoSession.getBannerDaoDao();
        // Overwrites the row with the entity's key with all of the entity's current field values.
        mBannerDaoDao.update(mBannerDao);
    }

    /**
     * 查询全部轮播图
     */
    public List<BannerDao> queryBannerList() {
        // Only reads, so the readable database is enough here.
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        BannerDaoDao mBannerDaoDao = daoSession.getBannerDaoDao();
        QueryBuilder<BannerDao> qb = mBannerDaoDao.queryBuilder();
        // Returns all banner rows with no ordering applied. An empty table gives an empty list.
        return qb.list();
    }

    /**
     * 完成首页文章管理表管理插入操作
     *
     * @param mHomeAirticleGlDaos
     */
    public void insertGlList(List<HomeAirticleGlDao> mHomeAirticleGlDaos) {
        // Null or empty input is skipped. Otherwise all rows are inserted in one transaction, in
        // the same way as insertBannerList.
        if (mHomeAirticleGlDaos != null && !mHomeAirticleGlDaos.isEmpty()) {
            DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            HomeAirticleGlDaoDao mHomeAirticleGlDaoDao = daoSession.getHomeAirticleGlDaoDao();
            mHomeAirticleGlDaoDao.insertInTx(mHomeAirticleGlDaos);
        }
    }
    /**
     * 完成首页文章管理表管理插入操作
     *
     * @param mHomeAirticleGlDao
     */
    public void insertGl(HomeAirticleGlDao mHomeAirticleGlDao) {
        // Inserts a single row. Unlike the list version, it has no null check.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        HomeAirticleGlDaoDao mHomeAirticleGlDaoDao = daoSession.getHomeAirticleGlDaoDao();
        mHomeAirticleGlDaoDao.insert(mHomeAirticleGlDao);
    }

    /**
     * 完成首页文章管理表管理查询操作
     */
    public List<HomeAirticleGlDao> queryGlList() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        HomeAirticleGlDaoDao mHomeAirticleGlDaoDao = daoSession.getHomeAirticleGlDaoDao();
        QueryBuilder<HomeAirticleGlDao> qb = mHomeAirticleGlDaoDao.queryBuilder();
        // Returns every row of the table, unordered, and a new session is used for each query.
        return qb.list();
    }

    /**
     * 完成首页文章管理表管理删除操作
     */
    public void deleteGl() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        HomeAirticleGlDaoDao mHomeAirticleGlDaoDao = daoSession.getHomeAirticleGlDaoDao();
        // Clears the whole table, so a full refresh can run deleteGl and then insertGlList.
        mHomeAirticleGlDaoDao.deleteAll();
    }
    /**
     * 完成首页文章精品分类插入操作
     *
     * @param mHomeAirticleSpDaos
     */
    public void insertSpList(List<HomeAirticleSpDao> mHomeAirticleSpDaos) {
        // Skips null or empty lists, and inserts the rest in a single transaction.
        if (mHomeAirticleSpDaos != null && !mHomeAirticleSpDaos.isEmpty()) {
            DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            HomeAirticleSpDaoDao mHomeAirticleSpDaoDao = daoSession.getHomeAirticleSpDaoDao();
            mHomeAirticleSpDaoDao.insertInTx(mHomeAirticleSpDaos);
        }
    }
    /**
     * 完成首页文章精品分类插入操作
     *
     * @param mHomeAirticleSpDao
     */
    public void insertSp(HomeAirticleSpDao mHomeAirticleSpDao) {
        // Inserts one entity into the table, using a new session.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        HomeAirticleSpDaoDao mHomeAirticleSpDaoDao = daoSession.getHomeAirticleSpDaoDao();
        mHomeAirticleSpDaoDao.insert(mHomeAirticleSpDao);
    }

    /**
     * 完成首页文章精品分类查询操作
     */
    public List<HomeAirticleSpDao> querySpList() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        HomeAirticleSpDaoDao mHomeAirticleSpDaoDao = daoSession.getHomeAirticleSpDaoDao();
        QueryBuilder<HomeAirticleSpDao> qb = mHomeAirticleSpDaoDao.queryBuilder();
        // Returns all rows with no sorting, and an empty list when the table is empty.
        return qb.list();
    }

    /**
     * 完成首页文章精品分类删除操作
     */
    public void deleteSp() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        HomeAirticleSpDaoDao mHomeAirticleSpDaoDao = daoSession.getHomeAirticleSpDaoDao();
        // Deletes every row of the table.
        mHomeAirticleSpDaoDao.deleteAll();
    }
    /**
     * 完成首页文章特推分类插入操作
     *
     * @param mHomeAirticleTjDaos
     */
    public void insertTjList(List<HomeAirticleTjDao> mHomeAirticleTjDaos) {
        // Null or empty lists are ignored. Otherwise the batch is written in one transaction.
        if (mHomeAirticleTjDaos != null && !mHomeAirticleTjDaos.isEmpty()) {
            DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            HomeAirticleTjDaoDao mHomeAirticleTjDaoDao = daoSession.getHomeAirticleTjDaoDao();
            mHomeAirticleTjDaoDao.insertInTx(mHomeAirticleTjDaos);
        }
    }

    /**
     * 完成首页文章特推分类插入操作
     *
     * @param mHomeAirticleTjDao
     */
    public void insertTj(HomeAirticleTjDao mHomeAirticleTjDao) {
        // Plain insert of one entity, with no check against existing keys.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        HomeAirticleTjDaoDao mHomeAirticleTjDaoDao = daoSession.getHomeAirticleTjDaoDao();
        mHomeAirticleTjDaoDao.insert(mHomeAirticleTjDao);
    }

    /**
     * 完成首页文章特推分类查询操作
     */
    public List<HomeAirticleTjDao> queryTjList() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        HomeAirticleTjDaoDao mHomeAirticleTjDaoDao = daoSession.getHomeAirticleTjDaoDao();
        QueryBuilder<HomeAirticleTjDao> qb = mHomeAirticleTjDaoDao.queryBuilder();
        // Reads all rows without any filter or ordering.
        return qb.list();
    }

    /**
     * 完成首页文章特推分类删除操作
     */
    public void deleteTj() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        HomeAirticleTjDaoDao mHomeAirticleTjDaoDao = daoSession.getHomeAirticleTjDaoDao();
        // Empties the table, leaving it ready to be filled again.
        mHomeAirticleTjDaoDao.deleteAll();
    }
}
