/*
 * greenDAO entry point for the home-page cache database at schema version 1. The constructor
 * registers the four DAO classes, whose configs newSession passes to each DaoSession.
 * createAllTables and dropAllTables cover the same four tables in the same order. OpenHelper
 * creates every table when the database is first created. DevOpenHelper handles an upgrade by
 * dropping all tables and recreating them, which loses the cached rows.
 */
package name.iiii.qqdzzhelper.modules.home.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO入口：管理数据库版本、建表删表，并创建DaoSession
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and OpenHelper; raising it sends an existing database through
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** 创建全部表 */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BannerDaoDao.createTable(db, ifNotExists);
        HomeAirticleGlDaoDao.createTable(db, ifNotExists);
        HomeAirticleSpDaoDao.createTable(db, ifNotExists);
        HomeAirticleTjDaoDao.createTable(db, ifNotExists);
    }

    /** 删除全部表 */
    public static void dropAllTables(Database db, boolean ifExists) {
        BannerDaoDao.dropTable(db, ifExists);
        HomeAirticleGlDaoDao.dropTable(db, ifExists);
        HomeAirticleSpDaoDao.dropTable(db, ifExists);
        HomeAirticleTjDaoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BannerDaoDao.class);
        registerDaoClass(HomeAirticleGlDaoDao.class);
        registerDaoClass(HomeAirticleSpDaoDao.class);
        registerDaoClass(HomeAirticleTjDaoDao.class);
    }

    public DaoSession newSession() {
        // The default Session identity scope caches loaded entities per session, so loading the
        // same key twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 首次打开数据库时创建全部表
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false because the tables should not exist yet; a leftover table makes the CREATE
            // fail.
            createAllTables(db, false);
        }
    }

    /**
     * 开发用：升级时删除全部表再重建，数据会丢失
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing when a table was never created.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
