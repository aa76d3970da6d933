/*
 * Maps EventToCategory objects to a two-column link table that pairs an event id with a category
 * id. The table has no primary key, so the key type is Void and the key methods return null; rows
 * are identified only by their column values. createTable makes both columns NOT NULL and adds a
 * unique index over the pair. bindValues and both readEntity methods use the column order given by
 * the Properties indexes.
 */
package ru.melmeno.tickets.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EVENT_TO_CATEGORY".
*/
public class EventToCategoryDao extends AbstractDao<EventToCategory, Void> {

    public static final String TABLENAME = "EVENT_TO_CATEGORY";

    /**
     * Properties of entity EventToCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property EventId = new Property(0, long.class, "eventId", false, "EVENT_ID");
        public final static Property CategoryId = new Property(1, long.class, "categoryId", false, "CATEGORY_ID");
    };


    public EventToCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public EventToCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index. A call with ifNotExists set
        // is therefore harmless when both already exist, while a call without it fails on the
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_TO_CATEGORY\" (" + //
                "\"EVENT_ID\" INTEGER NOT NULL ," + // 0: eventId
                "\"CATEGORY_ID\" INTEGER NOT NULL );"); // 1: categoryId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_EVENT_TO_CATEGORY_EVENT_ID_CATEGORY_ID ON EVENT_TO_CATEGORY" +
                " (\"EVENT_ID\",\"CATEGORY_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_TO_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EventToCategory entity) {
        stmt.clearBindings();
        // Statement parameters are 1-based while Property ordinals start at 0, so column 0 binds
        // at position 1. Both values are bound without null checks, matching the NOT NULL columns.
        stmt.bindLong(1, entity.getEventId());
        stmt.bindLong(2, entity.getCategoryId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public EventToCategory readEntity(Cursor cursor, int offset) {
        EventToCategory entity = new EventToCategory( //
            cursor.getLong(offset + 0), // eventId
            cursor.getLong(offset + 1) // categoryId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EventToCategory entity, int offset) {
        entity.setEventId(cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.getLong(offset + 1));
     }
    
    /**
     * With no key column, the SQLite row id is not written back to the entity after an insert.
     */
    @Override
    protected Void updateKeyAfterInsert(EventToCategory entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(EventToCategory entity) {
        return null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
