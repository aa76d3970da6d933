/*
 * greenDAO master for schema version 8, listing the same eighteen DAO classes for table creation,
 * table dropping and registration. The nested OpenHelper creates every table on first open and
 * leaves upgrades to subclasses. DevOpenHelper handles an upgrade by dropping and recreating
 * everything. Constructing a DaoMaster registers each DAO's configuration, and newSession wraps
 * those configurations and the database in a DaoSession.
 */
package ru.melmeno.tickets.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version. Raising it makes an existing database go
     * through onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO creates its own table, and CashDeskToMetroDao adds its unique index as well.
        RegionDao.createTable(db, ifNotExists);
        SubRegionDao.createTable(db, ifNotExists);
        ProfileContactDao.createTable(db, ifNotExists);
        ProfileDao.createTable(db, ifNotExists);
        MetroLineDao.createTable(db, ifNotExists);
        MetroStationDao.createTable(db, ifNotExists);
        VenueToMetroDao.createTable(db, ifNotExists);
        SaleOptionDao.createTable(db, ifNotExists);
        CashDeskDao.createTable(db, ifNotExists);
        CashDeskToMetroDao.createTable(db, ifNotExists);
        VenueDao.createTable(db, ifNotExists);
        SubEventDao.createTable(db, ifNotExists);
        EventDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        TagTypeDao.createTable(db, ifNotExists);
        TagsDao.createTable(db, ifNotExists);
        EventToCategoryDao.createTable(db, ifNotExists);
        EventToTagDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // The tables are dropped in the same order they are created in createAllTables.
        RegionDao.dropTable(db, ifExists);
        SubRegionDao.dropTable(db, ifExists);
        ProfileContactDao.dropTable(db, ifExists);
        ProfileDao.dropTable(db, ifExists);
        MetroLineDao.dropTable(db, ifExists);
        MetroStationDao.dropTable(db, ifExists);
        VenueToMetroDao.dropTable(db, ifExists);
        SaleOptionDao.dropTable(db, ifExists);
        CashDeskDao.dropTable(db, ifExists);
        CashDeskToMetroDao.dropTable(db, ifExists);
        VenueDao.dropTable(db, ifExists);
        SubEventDao.dropTable(db, ifExists);
        EventDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        TagTypeDao.dropTable(db, ifExists);
        TagsDao.dropTable(db, ifExists);
        EventToCategoryDao.dropTable(db, ifExists);
        EventToTagDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because SQLiteOpenHelper requires onUpgrade, which is left for subclasses to
     * supply.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only when the database file is new, so no
            // table exists yet.
            createAllTables(db, false);
        }
    }
    
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is lost on upgrade. The tables are then rebuilt empty at the new
            // version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which newSession hands to each DaoSession. A DAO class
        // missing here would have no configuration in the session.
        registerDaoClass(RegionDao.class);
        registerDaoClass(SubRegionDao.class);
        registerDaoClass(ProfileContactDao.class);
        registerDaoClass(ProfileDao.class);
        registerDaoClass(MetroLineDao.class);
        registerDaoClass(MetroStationDao.class);
        registerDaoClass(VenueToMetroDao.class);
        registerDaoClass(SaleOptionDao.class);
        registerDaoClass(CashDeskDao.class);
        registerDaoClass(CashDeskToMetroDao.class);
        registerDaoClass(VenueDao.class);
        registerDaoClass(SubEventDao.class);
        registerDaoClass(EventDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(TagTypeDao.class);
        registerDaoClass(TagsDao.class);
        registerDaoClass(EventToCategoryDao.class);
        registerDaoClass(EventToTagDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session identity scope makes loads of the same key within this session return the
        // same object instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
