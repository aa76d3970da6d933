/*
 * Maps SubEvent objects to the twelve-column SUB_EVENT table for greenDAO's AbstractDao, and
 * serves the query that lists an event's sub-events. Dates go through DateCustomType converters in
 * both directions and are stored in INTEGER columns; prices are stored as REAL and ids as INTEGER.
 * Every attached SubEvent gets the DAO's DaoSession, which its getVenue, delete, update and
 * refresh depend on. _queryEvent_SubEventList builds its query once, under the DAO's lock, and
 * reuses it with a new event id on each call, returning rows sorted by DATE.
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

import java.util.Date;
import java.util.List;

import ru.melmeno.tickets.model.types.DateCustomType;

/** 
 * DAO for table "SUB_EVENT".
*/
public class SubEventDao extends AbstractDao<SubEvent, Long> {

    public static final String TABLENAME = "SUB_EVENT";

    /**
     * Properties of entity SubEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Count = new Property(3, Integer.class, "count", false, "COUNT");
        public final static Property MinPrice = new Property(4, Float.class, "minPrice", false, "MIN_PRICE");
        public final static Property MaxPrice = new Property(5, Float.class, "maxPrice", false, "MAX_PRICE");
        /**
         * Date and EndDate are typed Long, the type bound for these columns, so queries on them
         * compare stored longs rather than Date objects.
         */
        public final static Property Date = new Property(6, Long.class, "date", false, "DATE");
        public final static Property DateAsString = new Property(7, String.class, "dateAsString", false, "DATE_AS_STRING");
        public final static Property EndDate = new Property(8, Long.class, "endDate", false, "END_DATE");
        public final static Property EndDateAsString = new Property(9, String.class, "endDateAsString", false, "END_DATE_AS_STRING");
        public final static Property EventId = new Property(10, Long.class, "eventId", false, "EVENT_ID");
        public final static Property VenueId = new Property(11, Long.class, "venueId", false, "VENUE_ID");
    };

    /**
     * Stored only by the two-argument constructor and handed to each attached SubEvent; otherwise
     * it stays null.
     */
    private DaoSession daoSession;

    /**
     * Separate converter instances for DATE and END_DATE; each turns a Date into the long that is
     * bound, and turns a read long back into a Date.
     */
    private final DateCustomType dateConverter = new DateCustomType();
    private final DateCustomType endDateConverter = new DateCustomType();
    /**
     * Built on the first _queryEvent_SubEventList call and kept for later calls.
     */
    private Query<SubEvent> event_SubEventListQuery;

    public SubEventDao(DaoConfig config) {
        super(config);
    }
    
    public SubEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the offsets in readEntity;
        // MIN_PRICE and MAX_PRICE are REAL, while DATE and END_DATE are INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_EVENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"IMAGE\" TEXT," + // 2: image
                "\"COUNT\" INTEGER," + // 3: count
                "\"MIN_PRICE\" REAL," + // 4: minPrice
                "\"MAX_PRICE\" REAL," + // 5: maxPrice
                "\"DATE\" INTEGER," + // 6: date
                "\"DATE_AS_STRING\" TEXT," + // 7: dateAsString
                "\"END_DATE\" INTEGER," + // 8: endDate
                "\"END_DATE_AS_STRING\" TEXT," + // 9: endDateAsString
                "\"EVENT_ID\" INTEGER," + // 10: eventId
                "\"VENUE_ID\" INTEGER);"); // 11: venueId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_EVENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SubEvent entity) {
        // Bindings are cleared because the statement is reused; any null field is then left
        // unbound and stored as NULL. Positions are ordinal plus one, e.g. venueId with ordinal 11
        // binds at 12.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(4, count);
        }
 
        Float minPrice = entity.getMinPrice();
        if (minPrice != null) {
            // The Float is widened to double for the REAL column and read back with getFloat.
            stmt.bindDouble(5, minPrice);
        }
 
        Float maxPrice = entity.getMaxPrice();
        if (maxPrice != null) {
            stmt.bindDouble(6, maxPrice);
        }
 
        Date date = entity.getDate();
        if (date != null) {
            // Only a non-null date reaches the converter; a null date leaves DATE as NULL.
            stmt.bindLong(7, dateConverter.convertToDatabaseValue(date));
        }
 
        String dateAsString = entity.getDateAsString();
        if (dateAsString != null) {
            stmt.bindString(8, dateAsString);
        }
 
        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(9, endDateConverter.convertToDatabaseValue(endDate));
        }
 
        String endDateAsString = entity.getEndDateAsString();
        if (endDateAsString != null) {
            stmt.bindString(10, endDateAsString);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(11, eventId);
        }
 
        Long venueId = entity.getVenueId();
        if (venueId != null) {
            stmt.bindLong(12, venueId);
        }
    }

    @Override
    protected void attachEntity(SubEvent entity) {
        super.attachEntity(entity);
        // Gives the entity the session after base registration, so getVenue can find VenueDao and
        // myDao is set for delete, update and refresh.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubEvent readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so a NULL DATE or END_DATE gives a
        // null Date without calling the converter; a stored long goes through
        // convertToEntityProperty.
        SubEvent entity = new SubEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // count
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // minPrice
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // maxPrice
            cursor.isNull(offset + 6) ? null : dateConverter.convertToEntityProperty(cursor.getLong(offset + 6)), // date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dateAsString
            cursor.isNull(offset + 8) ? null : endDateConverter.convertToEntityProperty(cursor.getLong(offset + 8)), // endDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // endDateAsString
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // eventId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // venueId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubEvent entity, int offset) {
        // Overwrites all twelve column fields of the given object and leaves its sectorList and
        // cached venue as they are.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMinPrice(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setMaxPrice(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : dateConverter.convertToEntityProperty(cursor.getLong(offset + 6)));
        entity.setDateAsString(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndDate(cursor.isNull(offset + 8) ? null : endDateConverter.convertToEntityProperty(cursor.getLong(offset + 8)));
        entity.setEndDateAsString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEventId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setVenueId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SubEvent entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so aliases SQLite's rowid; the new rowid becomes the
        // sub-event's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SubEvent entity) {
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
    
    /** Internal query to resolve the "subEventList" to-many relationship of Event. */
    public List<SubEvent> _queryEvent_SubEventList(Long eventId) {
        // Synchronizing on the DAO lets only one thread build the shared query; every later call
        // finds it already built.
        synchronized (this) {
            if (event_SubEventListQuery == null) {
                QueryBuilder<SubEvent> queryBuilder = queryBuilder();
                // The condition's value is parameter 0, filled in on each call below, so one built
                // query serves every event id.
                queryBuilder.where(Properties.EventId.eq(null));
                // The raw ordering uses the T alias and the DATE column, so results come back
                // earliest date first; in SQLite's ascending order, rows with a NULL DATE come
                // before the rest.
                queryBuilder.orderRaw("T.\"DATE\" ASC");
                event_SubEventListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance of the query, so setting the
        // parameter here does not disturb another thread using the same query.
        Query<SubEvent> query = event_SubEventListQuery.forCurrentThread();
        query.setParameter(0, eventId);
        // An eventId with no matching rows yields an empty list.
        return query.list();
    }

}
