/*
 * Maps SubRegion objects to the SUB_REGION SQLite table through the greenDAO AbstractDao hooks
 * that the base class calls when it inserts, loads, updates or deletes rows. Three places share
 * one column order and must stay in step: the Properties ordinals, the parameter indexes in
 * bindValues (ordinal plus one) and the cursor offsets in both readEntity methods. The static
 * createTable and dropTable build or remove the schema and need no DAO instance.
 */
package ru.melmeno.tickets.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SUB_REGION".
*/
public class SubRegionDao extends AbstractDao<SubRegion, Long> {

    public static final String TABLENAME = "SUB_REGION";

    /**
     * Properties of entity SubRegion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is INTEGER PRIMARY KEY, so SQLite treats it as the row id and assigns one when an
         * insert leaves it NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property RegionId = new Property(2, Long.class, "regionId", false, "REGION_ID");
        /**
         * Example: Priority has ordinal 3, so bindValues binds it at index 4 and readEntity reads
         * it at offset + 3.
         */
        public final static Property Priority = new Property(3, Integer.class, "priority", false, "PRIORITY");
    };


    public SubRegionDao(DaoConfig config) {
        super(config);
    }
    
    public SubRegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_REGION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"REGION_ID\" INTEGER," + // 2: regionId
                "\"PRIORITY\" INTEGER);"); // 3: priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_REGION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SubRegion entity) {
        // Clearing first means that any field skipped below because it is null is stored as NULL,
        // not as a value left from an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Long regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindLong(3, regionId);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(4, priority);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is non-zero when they
        // follow another table's columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubRegion readEntity(Cursor cursor, int offset) {
        SubRegion entity = new SubRegion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // regionId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // priority
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubRegion entity, int offset) {
        // Overwrites every field of the given object, nulls included, so the existing object takes
        // the stored row's values exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPriority(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SubRegion entity, long rowId) {
        // Example: inserting a SubRegion whose id is null gives it the row id SQLite chose, say
        // 42, and 42 becomes its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SubRegion entity) {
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
