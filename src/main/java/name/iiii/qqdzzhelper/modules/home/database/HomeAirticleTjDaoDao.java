/*
 * DAO for the HOME_AIRTICLE_TJ_DAO table. The parts specific to this table are its name, its
 * column list and its entity factory; everything else comes from HomeAirticleBaseDao. All six
 * columns are strings, and ID is the key.
 */
package name.iiii.qqdzzhelper.modules.home.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * HomeAirticleTjDao的DAO，对应表 "HOME_AIRTICLE_TJ_DAO"
 */
public class HomeAirticleTjDaoDao extends HomeAirticleBaseDao<HomeAirticleTjDao> {

    public static final String TABLENAME = "HOME_AIRTICLE_TJ_DAO";

    /**
     * HomeAirticleTjDao的字段，DaoConfig通过反射读取
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 fix the column order. Only Id passes true, which makes ID the primary
         * key. The list matches the Gl and Sp DAOs exactly.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Pid = new Property(4, String.class, "pid", false, "PID");
        public final static Property CreatedAt = new Property(5, String.class, "createdAt", false, "CREATED_AT");
    }

    public HomeAirticleTjDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 建表 */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passes this class's TABLENAME to the base class's three-argument overload. The Gl and Sp
        // DAOs make the same call with their own table names.
        createTable(db, ifNotExists, TABLENAME);
    }

    /** 删表 */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected HomeAirticleTjDao newEntity() {
        // Returns a blank entity of this table's concrete type, because the generic base cannot
        // construct a T itself under type erasure.
        return new HomeAirticleTjDao();
    }
}
