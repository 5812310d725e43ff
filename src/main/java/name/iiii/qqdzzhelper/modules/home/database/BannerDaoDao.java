/*
 * greenDAO data-access object for BannerDao rows in BANNER_DAO, keyed by the string id. Properties
 * lists the four columns with their index, Java name, key flag and column name. createTable and
 * dropTable issue the DDL, bindValues writes an entity into a prepared statement in the same
 * column order, and the two readEntity methods read a cursor row back. The key is the entity's own
 * id and not the SQLite row id, so an entity needs its id set before it is inserted.
 */
package name.iiii.qqdzzhelper.modules.home.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * BannerDao的DAO，对应表 "BANNER_DAO"
 */
public class BannerDaoDao extends AbstractDao<BannerDao, String> {

    public static final String TABLENAME = "BANNER_DAO";

    /**
     * BannerDao的字段，DaoConfig通过反射读取
     */
    public static class Properties {
        /**
         * Index 0 is the primary key; the indexes must match the CREATE TABLE column order and the
         * cursor offsets used below.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    }

    public BannerDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 建表 */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this yields CREATE TABLE IF NOT EXISTS "BANNER_DAO" (...), so
        // running it on an existing table does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_DAO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + //
                "\"TITLE\" TEXT ," + //
                "\"IMG_URL\" TEXT ," + //
                "\"URL\" TEXT);");
    }

    /** 删表 */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_DAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerDao entity) {
        // A prepared statement may be reused. Clearing first makes a null field bind as SQL NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Bind slots are 1-based, so the column at property index 0 goes in slot 1.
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
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerDao entity) {
        // Wraps the platform statement so both overloads share one body.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 unless other columns come
        // first; the key is column offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BannerDao readEntity(Cursor cursor, int offset) {
        BannerDao entity = new BannerDao( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BannerDao entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(BannerDao entity, long rowId) {
        // Returns the existing text id instead of the SQLite rowId.
        return entity.getId();
    }

    @Override
    public String getKey(BannerDao entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BannerDao entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
