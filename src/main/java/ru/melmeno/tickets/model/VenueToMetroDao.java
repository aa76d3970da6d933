/*
 * greenDAO data-access class mapping VenueToMetro links to the VENUE_TO_METRO table. createTable
 * and dropTable manage the schema, and bindValues writes the two nullable ids into a statement.
 * The readEntity overloads rebuild objects from cursor rows. With no primary key, the key type is
 * Void, so readKey, getKey and updateKeyAfterInsert all return null, while isEntityUpdateable
 * still reports true.
 */
package ru.melmeno.tickets.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class VenueToMetroDao extends AbstractDao<VenueToMetro, Void> {

    public static final String TABLENAME = "VENUE_TO_METRO";

    /**
     * Properties of entity VenueToMetro.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property VenueId = new Property(0, Long.class, "venueId", false, "VENUE_ID");
        public final static Property MetroStationId = new Property(1, Long.class, "metroStationId", false, "METRO_STATION_ID");
    }


    public VenueToMetroDao(DaoConfig config) {
        super(config);
    }

    public VenueToMetroDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same optional prefix guards both the table and the index below, so a repeated call
        // with true does not fail on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VENUE_TO_METRO\" (" + //
                "\"VENUE_ID\" INTEGER," + // 0: venueId
                "\"METRO_STATION_ID\" INTEGER);"); // 1: metroStationId
        // The index is unique over the venue and station pair, so inserting an existing non-null
        // pair again fails with a constraint error. Rows with a NULL in either column are not
        // blocked, because SQLite treats NULLs as distinct in a unique index.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VENUE_TO_METRO_VENUE_ID_METRO_STATION_ID ON VENUE_TO_METRO" +
                " (\"VENUE_ID\",\"METRO_STATION_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VENUE_TO_METRO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VenueToMetro entity) {
        // Clearing removes bindings left from the previous entity, because a null id is stored by
        // leaving its slot unbound, which SQLite reads as NULL.
        stmt.clearBindings();
 
        Long venueId = entity.getVenueId();
        if (venueId != null) {
            stmt.bindLong(1, venueId);
        }
 
        Long metroStationId = entity.getMetroStationId();
        if (metroStationId != null) {
            stmt.bindLong(2, metroStationId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public VenueToMetro readEntity(Cursor cursor, int offset) {
        // Reads two consecutive columns starting at offset and turns NULL cells into null Longs.
        // With offset 0, venueId is column 0 and metroStationId is column 1.
        VenueToMetro entity = new VenueToMetro( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // venueId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // metroStationId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VenueToMetro entity, int offset) {
        // Fills an existing object in place instead of allocating one, using the same column
        // layout and null handling as the overload above.
        entity.setVenueId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMetroStationId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(VenueToMetro entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(VenueToMetro entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
