/*
 * greenDAO data-access class for the CASH_DESK_TO_METRO link table, mapping CashDeskToMetro rows
 * that have no primary key (key type Void). It creates and drops the table along with a unique
 * index on the id pair. It binds entity ids to insert statements, leaving nulls as SQL NULL, and
 * rebuilds entities from cursor columns at a given offset. Every key-related method returns null
 * because no row has a key.
 */
package ru.melmeno.tickets.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CASH_DESK_TO_METRO.
*/
public class CashDeskToMetroDao extends AbstractDao<CashDeskToMetro, Void> {

    /**
     * Referenced by CashDesk.getMetroStations when it builds its join query.
     */
    public static final String TABLENAME = "CASH_DESK_TO_METRO";

    /**
     * Properties of entity CashDeskToMetro.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which matches the offset used in
         * readEntity and, plus one, the bind index in bindValues.
         */
        public final static Property CashDeskId = new Property(0, Long.class, "cashDeskId", false, "CASH_DESK_ID");
        public final static Property MetroStationId = new Property(1, Long.class, "metroStationId", false, "METRO_STATION_ID");
    }


    public CashDeskToMetroDao(DaoConfig config) {
        super(config);
    }
    
    public CashDeskToMetroDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The same IF NOT EXISTS prefix is applied to both the table and the unique index, so
        // inserting a duplicate cash desk and metro station pair fails at the database.
        db.execSQL("CREATE TABLE " + constraint + "\"CASH_DESK_TO_METRO\" (" +
                "\"CASH_DESK_ID\" INTEGER," + // 0: cashDeskId
                "\"METRO_STATION_ID\" INTEGER);"); // 1: metroStationId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CASH_DESK_TO_METRO_CASH_DESK_ID_METRO_STATION_ID ON CASH_DESK_TO_METRO" +
                " (\"CASH_DESK_ID\",\"METRO_STATION_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CASH_DESK_TO_METRO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CashDeskToMetro entity) {
        // Clearing first matters because a null id is simply not bound. Without this, a value left
        // over from the previous entity would be written in its place.
        stmt.clearBindings();
 
        Long cashDeskId = entity.getCashDeskId();
        if (cashDeskId != null) {
            // SQLite bind indexes are 1-based, so column 0 (cashDeskId) binds at 1.
            stmt.bindLong(1, cashDeskId);
        }
 
        Long metroStationId = entity.getMetroStationId();
        if (metroStationId != null) {
            stmt.bindLong(2, metroStationId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is no key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CashDeskToMetro readEntity(Cursor cursor, int offset) {
        // The offset lets this entity be read from a wider joined row. Each column is checked with
        // isNull so that NULL stays null rather than becoming 0.
        CashDeskToMetro entity = new CashDeskToMetro(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cashDeskId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // metroStationId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CashDeskToMetro entity, int offset) {
        entity.setCashDeskId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMetroStationId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CashDeskToMetro entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CashDeskToMetro entity) {
        // With no key, these entities are not tracked by key.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
