package name.iiii.qqdzzhelper.modules.home.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * HomeAirticleTjDao的DAO，对应表 "HOME_AIRTICLE_TJ_DAO"
 */
public class HomeAirticleTjDaoDao extends AbstractDao<HomeAirticleTjDao, String> {

    public static final String TABLENAME = "HOME_AIRTICLE_TJ_DAO";

    /**
     * HomeAirticleTjDao的字段，DaoConfig通过反射读取
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Pid = new Property(4, String.class, "pid", false, "PID");
        public final static Property CreatedAt = new Property(5, String.class, "createdAt", false, "CREATED_AT");
    }

    public HomeAirticleTjDaoDao(DaoConfig config) {
        super(config);
    }

    public HomeAirticleTjDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 建表 */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_AIRTICLE_TJ_DAO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + //
                "\"TITLE\" TEXT ," + //
                "\"IMG_URL\" TEXT ," + //
                "\"URL\" TEXT ," + //
                "\"PID\" TEXT ," + //
                "\"CREATED_AT\" TEXT);");
    }

    /** 删表 */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_AIRTICLE_TJ_DAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeAirticleTjDao entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(5, pid);
        }
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(6, createdAt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeAirticleTjDao entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(5, pid);
        }
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(6, createdAt);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HomeAirticleTjDao readEntity(Cursor cursor, int offset) {
        HomeAirticleTjDao entity = new HomeAirticleTjDao( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // createdAt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HomeAirticleTjDao entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedAt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(HomeAirticleTjDao entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(HomeAirticleTjDao entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeAirticleTjDao entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
