/*
 * Maps MetroToLines link rows to a table with two nullable integer columns and no key. It adds two
 * lookups that list the rows for one metro line or for one metro station. The table has no index
 * or uniqueness rule, so the same station and line pair can be stored more than once. Null ids are
 * skipped when binding, and NULL columns are read back as null.
 */
package ru.melmeno.tickets.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "METRO_TO_LINES".
*/
public class MetroToLinesDao extends AbstractDao<MetroToLines, Void> {

    public static final String TABLENAME = "METRO_TO_LINES";

    /**
     * Properties of entity MetroToLines.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MetroStationId = new Property(0, Long.class, "metroStationId", false, "METRO_STATION_ID");
        public final static Property MetroLineId = new Property(1, Long.class, "metroLineId", false, "METRO_LINE_ID");
    };

    /**
     * Each lookup query is built on first use and reused for every later call. Access to these
     * fields is guarded by the DAO's own monitor.
     */
    private Query<MetroToLines> metroLine_MetroToLinesListQuery;
    private Query<MetroToLines> metroStation_MetroToLinesListQuery;

    public MetroToLinesDao(DaoConfig config) {
        super(config);
    }
    
    public MetroToLinesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No index is created here, so the two lookups below scan the whole table.
        db.execSQL("CREATE TABLE " + constraint + "\"METRO_TO_LINES\" (" + //
                "\"METRO_STATION_ID\" INTEGER," + // 0: metroStationId
                "\"METRO_LINE_ID\" INTEGER);"); // 1: metroLineId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"METRO_TO_LINES\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MetroToLines entity) {
        stmt.clearBindings();
 
        Long metroStationId = entity.getMetroStationId();
        if (metroStationId != null) {
            stmt.bindLong(1, metroStationId);
        }
 
        Long metroLineId = entity.getMetroLineId();
        if (metroLineId != null) {
            stmt.bindLong(2, metroLineId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public MetroToLines readEntity(Cursor cursor, int offset) {
        MetroToLines entity = new MetroToLines( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // metroStationId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // metroLineId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MetroToLines entity, int offset) {
        entity.setMetroStationId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMetroLineId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected Void updateKeyAfterInsert(MetroToLines entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MetroToLines entity) {
        return null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "metroToLinesList" to-many relationship of MetroLine. */
    public List<MetroToLines> _queryMetroLine_MetroToLinesList(Long metroLineId) {
        // The lock covers only the one-time build, so two threads calling at once cannot both
        // build and assign the query. Later calls pass the check quickly and leave the block.
        synchronized (this) {
            if (metroLine_MetroToLinesListQuery == null) {
                QueryBuilder<MetroToLines> queryBuilder = queryBuilder();
                // eq(null) only reserves a placeholder for parameter 0; the real line id is bound
                // on each call.
                queryBuilder.where(Properties.MetroLineId.eq(null));
                metroLine_MetroToLinesListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread. Setting the
        // parameter on it cannot change the value another thread is using with the shared query.
        Query<MetroToLines> query = metroLine_MetroToLinesListQuery.forCurrentThread();
        query.setParameter(0, metroLineId);
        return query.list();
    }

    /** Internal query to resolve the "metroToLinesList" to-many relationship of MetroStation. */
    public List<MetroToLines> _queryMetroStation_MetroToLinesList(Long metroStationId) {
        // Same lazy pattern as the line lookup, but it filters on the station column, so it lists
        // the line links of one station.
        synchronized (this) {
            if (metroStation_MetroToLinesListQuery == null) {
                QueryBuilder<MetroToLines> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MetroStationId.eq(null));
                metroStation_MetroToLinesListQuery = queryBuilder.build();
            }
        }
        Query<MetroToLines> query = metroStation_MetroToLinesListQuery.forCurrentThread();
        query.setParameter(0, metroStationId);
        return query.list();
    }

}
