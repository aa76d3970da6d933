/*
 * Maps MetroStation objects to the METRO_STATION table through greenDAO's AbstractDao with a Long
 * key. The DDL, the Properties ordinals, the bind indexes (ordinal plus one) and the cursor
 * offsets share one column order. attachEntity gives each loaded station the DAO's session.
 * MetroStation needs it to load its MetroLine from metroLineId on demand and to run its own
 * delete, update and refresh.
 */
package ru.melmeno.tickets.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "METRO_STATION".
*/
public class MetroStationDao extends AbstractDao<MetroStation, Long> {

    public static final String TABLENAME = "METRO_STATION";

    /**
     * Properties of entity MetroStation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Alias = new Property(2, String.class, "alias", false, "ALIAS");
        /**
         * Holds a MetroLine id; MetroStation.getMetroLine reads it to load the line.
         */
        public final static Property MetroLineId = new Property(3, Long.class, "metroLineId", false, "METRO_LINE_ID");
    };

    /**
     * Only the two-argument constructor sets it; otherwise attached stations get null, and calling
     * getMetroLine on them throws DaoException.
     */
    private DaoSession daoSession;


    public MetroStationDao(DaoConfig config) {
        super(config);
    }
    
    public MetroStationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // True means an existing table is left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // METRO_LINE_ID is a plain INTEGER column with no REFERENCES clause, so only the code, not
        // the database, ties it to a METRO_LINE row.
        db.execSQL("CREATE TABLE " + constraint + "\"METRO_STATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"ALIAS\" TEXT," + // 2: alias
                "\"METRO_LINE_ID\" INTEGER);"); // 3: metroLineId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"METRO_STATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MetroStation entity) {
        // The reused statement is cleared first, so a null field leaves its parameter NULL rather
        // than carrying the previous station's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(3, alias);
        }
 
        Long metroLineId = entity.getMetroLineId();
        if (metroLineId != null) {
            // A null line id is left unbound and stored as NULL; getMetroLine then passes a null
            // key to the line DAO.
            stmt.bindLong(4, metroLineId);
        }
    }

    @Override
    protected void attachEntity(MetroStation entity) {
        super.attachEntity(entity);
        // Runs after super.attachEntity and sets both the station's session and its own DAO
        // reference; a null session clears them.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's range, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MetroStation readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields. Example: at offset 4, METRO_LINE_ID comes from cursor
        // column 7.
        MetroStation entity = new MetroStation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alias
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // metroLineId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MetroStation entity, int offset) {
        // Refills an existing station with the same column mapping. It sets metroLineId but not
        // the cached line, and getMetroLine reloads whenever the two ids differ.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMetroLineId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MetroStation entity, long rowId) {
        // Writes SQLite's rowid back so the entity carries its row's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MetroStation entity) {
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
