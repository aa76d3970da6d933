/*
 * greenDAO mapping between Category objects and the CATEGORY table. Each field's Properties
 * ordinal is its cursor offset in both readEntity methods, and that ordinal plus one is its bind
 * position in bindValues. The three must stay in step when a field is added or moved. This DAO
 * keeps no DaoSession of its own and adds no attachEntity step.
 */
package ru.melmeno.tickets.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CATEGORY".
*/
public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Alias = new Property(2, String.class, "alias", false, "ALIAS");
        /**
         * EventCount is an Integer stored in an INTEGER column; it is written with bindLong and
         * read back with getInt.
         */
        public final static Property EventCount = new Property(3, Integer.class, "eventCount", false, "EVENT_COUNT");
        public final static Property RegionId = new Property(4, Long.class, "regionId", false, "REGION_ID");
    };


    public CategoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed only to the base class and is not stored here.
     */
    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the call is a no-op when CATEGORY already exists; with false,
        // execSQL throws in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"ALIAS\" TEXT," + // 2: alias
                "\"EVENT_COUNT\" INTEGER," + // 3: eventCount
                "\"REGION_ID\" INTEGER);"); // 4: regionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Category entity) {
        // Cleared first so fields left null stay NULL instead of keeping a value bound for a
        // previous entity.
        stmt.clearBindings();
 
        // Positions are ordinal + 1: id at 1, title at 2, alias at 3, eventCount at 4 and regionId
        // at 5. A null id is left NULL so SQLite assigns one.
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
 
        Integer eventCount = entity.getEventCount();
        if (eventCount != null) {
            stmt.bindLong(4, eventCount);
        }
 
        Long regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindLong(5, regionId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Reads five columns starting at offset; with offset 2, id comes from column 2 and
        // regionId from column 6. A NULL column gives a null field.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alias
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // eventCount
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // regionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Refills an existing Category in place using the same offsets, setting every field, nulls
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEventCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRegionId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Category entity, long rowId) {
        // The row id is the key because _id is INTEGER PRIMARY KEY; for example, row id 7 makes
        // getId() return 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Category entity) {
        // A null entity yields a null key instead of throwing.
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
