/*
 * Shared greenDAO logic for the three article tables, whose six-column layouts are identical.
 * createTable and dropTable take the table name as a parameter. bindValues writes the fields into
 * statement slots 1 to 6. readEntity asks the subclass for an empty entity through newEntity and
 * fills it with the setters. As in BannerDaoDao, the key is the entity's text id and never the
 * SQLite row id.
 */
package name.iiii.qqdzzhelper.modules.home.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 三张文章缓存表共用的DAO：表结构相同，子类给出表名、字段（Properties）和实体类
 */
public abstract class HomeAirticleBaseDao<T extends HomeAirticle> extends AbstractDao<T, String> {

    /**
     * Package-private, so only DAOs in this package can extend it.
     */
    HomeAirticleBaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 建表 */
    static void createTable(Database db, boolean ifNotExists, String tablename) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The name goes inside double quotes without escaping. The six columns must stay in the
        // order used by the bind slots and cursor offsets below.
        db.execSQL("CREATE TABLE " + constraint + "\"" + tablename + "\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + //
                "\"TITLE\" TEXT ," + //
                "\"IMG_URL\" TEXT ," + //
                "\"URL\" TEXT ," + //
                "\"PID\" TEXT ," + //
                "\"CREATED_AT\" TEXT);");
    }

    /** 删表 */
    static void dropTable(Database db, boolean ifExists, String tablename) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + tablename + "\"";
        db.execSQL(sql);
    }

    /** 新建一个空实体，readEntity往里填字段 */
    protected abstract T newEntity();

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        // Resets slots left over from an earlier bind, so a null field stores NULL rather than the
        // previous entity's value.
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
            // Slot 5 is PID and slot 6 is CREATED_AT, one more than their 0-based cursor offsets 4
            // and 5.
            stmt.bindString(5, pid);
        }
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(6, createdAt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        // newEntity must return a new object on each call; a shared one would make every loaded
        // row the same instance.
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        // offset is where this row's columns begin, so with offset 0, column 0 is ID and column 5
        // is CREATED_AT.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedAt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(T entity, long rowId) {
        // Ignores rowId and keeps the text id the caller set before the insert.
        return entity.getId();
    }

    @Override
    public String getKey(T entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(T entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
