/*
 * Maps Event objects to rows of the EVENT SQLite table through greenDAO's AbstractDao, keyed by a
 * Long id. createTable and dropTable manage the schema. bindValues writes an entity into an insert
 * or update statement, and the two readEntity overloads build or refill an entity from a cursor
 * row. The DDL, the Properties ordinals, the bind indexes (ordinal plus one) and the cursor
 * offsets all share one column order, so all four must change together. The date column goes
 * through a DateCustomType converter in both directions, and attachEntity hands each loaded entity
 * the DAO session.
 */
package ru.melmeno.tickets.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

import ru.melmeno.tickets.model.types.DateCustomType;

/** 
 * DAO for table "EVENT".
*/
public class EventDao extends AbstractDao<Event, Long> {

    public static final String TABLENAME = "EVENT";

    /**
     * Properties of entity Event.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key; its column is _id rather than
         * ID, matching the DDL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property TitleForSearch = new Property(2, String.class, "titleForSearch", false, "TITLE_FOR_SEARCH");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        /**
         * Stored in an INTEGER column as 1 or 0, and read back as true for any nonzero value.
         */
        public final static Property EticketPossible = new Property(4, Boolean.class, "eticketPossible", false, "ETICKET_POSSIBLE");
        public final static Property MinPrice = new Property(5, Float.class, "minPrice", false, "MIN_PRICE");
        /**
         * Declared as Long because the column holds the converter's long value, while Event itself
         * carries a java.util.Date.
         */
        public final static Property FirstDate = new Property(6, Long.class, "firstDate", false, "FIRST_DATE");
        public final static Property RegionId = new Property(7, Long.class, "regionId", false, "REGION_ID");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;

    /**
     * One converter instance per DAO, shared by bindValues and both readEntity overloads so that
     * writing and reading use the same conversion.
     */
    private final DateCustomType firstDateConverter = new DateCustomType();

    public EventDao(DaoConfig config) {
        super(config);
    }
    
    public EventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, running this on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TITLE_FOR_SEARCH\" TEXT," + // 2: titleForSearch
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"ETICKET_POSSIBLE\" INTEGER," + // 4: eticketPossible
                "\"MIN_PRICE\" REAL," + // 5: minPrice
                "\"FIRST_DATE\" INTEGER," + // 6: firstDate
                "\"REGION_ID\" INTEGER);"); // 7: regionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Event entity) {
        // The statement is reused across entities, so old bindings are cleared first. A null field
        // is then simply skipped, and its parameter stays NULL rather than holding the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, and because _id is an INTEGER PRIMARY KEY, SQLite assigns
            // a new rowid on insert.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String titleForSearch = entity.getTitleForSearch();
        if (titleForSearch != null) {
            stmt.bindString(3, titleForSearch);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Boolean eticketPossible = entity.getEticketPossible();
        if (eticketPossible != null) {
            // Example: TRUE binds 1 and FALSE binds 0.
            stmt.bindLong(5, eticketPossible ? 1L: 0L);
        }
 
        Float minPrice = entity.getMinPrice();
        if (minPrice != null) {
            // Widened from float to double for binding; readEntity narrows it back with getFloat.
            stmt.bindDouble(6, minPrice);
        }
 
        Date firstDate = entity.getFirstDate();
        if (firstDate != null) {
            // The converter turns the Date into a long, and readEntity turns the stored long back
            // with convertToEntityProperty.
            stmt.bindLong(7, firstDateConverter.convertToDatabaseValue(firstDate));
        }
 
        Long regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindLong(8, regionId);
        }
    }

    @Override
    protected void attachEntity(Event entity) {
        super.attachEntity(entity);
        // Runs after the base class attaches the entity, so the Event holds the session for its
        // own operations; the session may be null, as noted at the field.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which lets a joined query
        // place them after other columns; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Event readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so a NULL becomes a null wrapper instead of 0 or
        // false. Example: with offset 3, MIN_PRICE is read from cursor column 8.
        Event entity = new Event( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // titleForSearch
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // eticketPossible
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // minPrice
            cursor.isNull(offset + 6) ? null : firstDateConverter.convertToEntityProperty(cursor.getLong(offset + 6)), // firstDate
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // regionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Event entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor-based
        // overload, overwriting every field, including with nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitleForSearch(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEticketPossible(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setMinPrice(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setFirstDate(cursor.isNull(offset + 6) ? null : firstDateConverter.convertToEntityProperty(cursor.getLong(offset + 6)));
        entity.setRegionId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Event entity, long rowId) {
        // rowId is the id SQLite assigned (or the one that was bound), written back so the
        // in-memory entity matches its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Event entity) {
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
