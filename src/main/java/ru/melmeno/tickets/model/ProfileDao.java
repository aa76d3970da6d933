/*
 * Maps Profile objects to rows of the PROFILE table for greenDAO's AbstractDao; the table has nine
 * columns, from _id through FRONTEND_REGION_ID. Properties, createTable, bindValues and both
 * readEntity methods keep the same column order: ordinal n is read at cursor column offset + n and
 * bound at position n + 1. The DAO also hands its DaoSession to every Profile it attaches, so
 * loaded profiles can reach other DAOs through the session. Keys come from the _id column and are
 * written back after insert.
 */
package ru.melmeno.tickets.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PROFILE".
*/
public class ProfileDao extends AbstractDao<Profile, Long> {

    public static final String TABLENAME = "PROFILE";

    /**
     * Properties of entity Profile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 give each column's position; queries built with these properties use the
         * column name in the last argument.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        /**
         * REGION_ID and FRONTEND_REGION_ID hold ids as plain INTEGER columns; the table declares
         * no foreign key.
         */
        public final static Property RegionId = new Property(5, Long.class, "regionId", false, "REGION_ID");
        public final static Property UserSession = new Property(6, String.class, "userSession", false, "USER_SESSION");
        public final static Property FrontendSession = new Property(7, String.class, "frontendSession", false, "FRONTEND_SESSION");
        public final static Property FrontendRegionId = new Property(8, Long.class, "frontendRegionId", false, "FRONTEND_REGION_ID");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes null on to each Profile.
     */
    private DaoSession daoSession;


    public ProfileDao(DaoConfig config) {
        super(config);
    }
    
    public ProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false the statement fails if PROFILE already exists; the trailing
        // comments give each column's property ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ADDRESS\" TEXT," + // 2: address
                "\"EMAIL\" TEXT," + // 3: email
                "\"PHONE\" TEXT," + // 4: phone
                "\"REGION_ID\" INTEGER," + // 5: regionId
                "\"USER_SESSION\" TEXT," + // 6: userSession
                "\"FRONTEND_SESSION\" TEXT," + // 7: frontendSession
                "\"FRONTEND_REGION_ID\" INTEGER);"); // 8: frontendRegionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Profile entity) {
        // Clearing first matters because the statement is reused: a field that is null now must
        // not keep the previous row's value, and leaving it unbound writes NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id lets SQLite choose a new rowid on insert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        Long regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindLong(6, regionId);
        }
 
        String userSession = entity.getUserSession();
        if (userSession != null) {
            stmt.bindString(7, userSession);
        }
 
        String frontendSession = entity.getFrontendSession();
        if (frontendSession != null) {
            stmt.bindString(8, frontendSession);
        }
 
        Long frontendRegionId = entity.getFrontendRegionId();
        if (frontendRegionId != null) {
            // Position 9 is the last one, ordinal 8 plus one.
            stmt.bindLong(9, frontendRegionId);
        }
    }

    @Override
    protected void attachEntity(Profile entity) {
        // The base class registers the entity first; the session is then stored on it so its own
        // relation and active-entity methods can work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which sits at the start of this entity's columns in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Profile readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 8, and each NULL column gives a null
        // field; e.g. a row with no PHONE yields a Profile whose getPhone() returns null.
        Profile entity = new Profile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // regionId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userSession
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // frontendSession
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // frontendRegionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Profile entity, int offset) {
        // Overwrites every field of an existing object in place, including id, using the same
        // offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegionId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUserSession(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFrontendSession(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFrontendRegionId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Profile entity, long rowId) {
        // Copies SQLite's generated rowid, which _id aliases as an INTEGER PRIMARY KEY, back onto
        // the inserted Profile.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Profile entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
