/*
 * Maps EventToTag objects to a keyless link table that holds an event id and a tag id, both
 * nullable. Null ids are stored as SQL NULL: bindValues skips binding a null value, and readEntity
 * turns a NULL column back into a null Long. A unique index covers the pair, and the Void key type
 * makes getKey, readKey and updateKeyAfterInsert return null.
 */
package ru.melmeno.tickets.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EVENT_TO_TAG".
*/
public class EventToTagDao extends AbstractDao<EventToTag, Void> {

    public static final String TABLENAME = "EVENT_TO_TAG";

    /**
     * Properties of entity EventToTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property EventId = new Property(0, Long.class, "eventId", false, "EVENT_ID");
        public final static Property TagId = new Property(1, Long.class, "tagId", false, "TAG_ID");
    };


    public EventToTagDao(DaoConfig config) {
        super(config);
    }
    
    public EventToTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_TO_TAG\" (" + //
                "\"EVENT_ID\" INTEGER," + // 0: eventId
                "\"TAG_ID\" INTEGER);"); // 1: tagId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_EVENT_TO_TAG_EVENT_ID_TAG_ID ON EVENT_TO_TAG" +
                " (\"EVENT_ID\",\"TAG_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_TO_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EventToTag entity) {
        // The bindings are cleared first so that a parameter left unbound below is NULL, rather
        // than still holding the value bound for a previous entity.
        stmt.clearBindings();
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(1, eventId);
        }
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(2, tagId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public EventToTag readEntity(Cursor cursor, int offset) {
        EventToTag entity = new EventToTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // eventId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // tagId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EventToTag entity, int offset) {
        entity.setEventId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected Void updateKeyAfterInsert(EventToTag entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(EventToTag entity) {
        return null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
