/*
 * greenDAO mapping between CashDesk objects and the CASH_DESK SQLite table. Each field's
 * Properties ordinal is also its cursor column offset in both readEntity methods, and that ordinal
 * plus one is its statement position in bindValues. These three must stay in step, or values
 * silently shift between fields. When this DAO is built with a session, attachEntity passes that
 * session to each entity it attaches.
 */
package ru.melmeno.tickets.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CASH_DESK".
*/
public class CashDeskDao extends AbstractDao<CashDesk, Long> {

    /**
     * Must match the quoted table name hard-coded in createTable and dropTable.
     */
    public static final String TABLENAME = "CASH_DESK";

    /**
     * Properties of entity CashDesk.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key; its column _id is declared
         * INTEGER PRIMARY KEY in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property CoordinatesLatitude = new Property(2, Float.class, "coordinatesLatitude", false, "COORDINATES_LATITUDE");
        public final static Property CoordinatesLongitude = new Property(3, Float.class, "coordinatesLongitude", false, "COORDINATES_LONGITUDE");
        public final static Property WorkHours = new Property(4, String.class, "workHours", false, "WORK_HOURS");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property AddressForSearch = new Property(6, String.class, "addressForSearch", false, "ADDRESS_FOR_SEARCH");
        public final static Property RegionId = new Property(7, Long.class, "regionId", false, "REGION_ID");
        public final static Property Phone = new Property(8, String.class, "phone", false, "PHONE");
        /**
         * The four Boolean properties are stored as INTEGER columns holding 1 or 0; see bindValues
         * and readEntity.
         */
        public final static Property EticketPossible = new Property(9, Boolean.class, "eticketPossible", false, "ETICKET_POSSIBLE");
        public final static Property AcceptCards = new Property(10, Boolean.class, "acceptCards", false, "ACCEPT_CARDS");
        public final static Property BsoPossible = new Property(11, Boolean.class, "bsoPossible", false, "BSO_POSSIBLE");
        public final static Property AcceptPayment = new Property(12, Boolean.class, "acceptPayment", false, "ACCEPT_PAYMENT");
        public final static Property SaleOptionId = new Property(13, Long.class, "saleOptionId", false, "SALE_OPTION_ID");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes null to each entity.
     */
    private DaoSession daoSession;


    public CashDeskDao(DaoConfig config) {
        super(config);
    }
    
    public CashDeskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Float fields become REAL columns and Boolean fields INTEGER. Because _id is INTEGER
        // PRIMARY KEY, SQLite fills it from the rowid when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CASH_DESK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"COORDINATES_LATITUDE\" REAL," + // 2: coordinatesLatitude
                "\"COORDINATES_LONGITUDE\" REAL," + // 3: coordinatesLongitude
                "\"WORK_HOURS\" TEXT," + // 4: workHours
                "\"ADDRESS\" TEXT," + // 5: address
                "\"ADDRESS_FOR_SEARCH\" TEXT," + // 6: addressForSearch
                "\"REGION_ID\" INTEGER," + // 7: regionId
                "\"PHONE\" TEXT," + // 8: phone
                "\"ETICKET_POSSIBLE\" INTEGER," + // 9: eticketPossible
                "\"ACCEPT_CARDS\" INTEGER," + // 10: acceptCards
                "\"BSO_POSSIBLE\" INTEGER," + // 11: bsoPossible
                "\"ACCEPT_PAYMENT\" INTEGER," + // 12: acceptPayment
                "\"SALE_OPTION_ID\" INTEGER);"); // 13: saleOptionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; true turns that case
        // into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CASH_DESK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CashDesk entity) {
        // Cleared first because the statement may be reused; without this, a null field would keep
        // the previous entity's value instead of being written as NULL.
        stmt.clearBindings();
 
        // Bind positions are 1-based, so each field goes to its ordinal + 1. A null id stays
        // unbound, and therefore NULL, which lets SQLite assign the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        // The Float is widened to double for the REAL column and narrowed back by getFloat in
        // readEntity, so a value such as 55.75f round-trips exactly.
        Float coordinatesLatitude = entity.getCoordinatesLatitude();
        if (coordinatesLatitude != null) {
            stmt.bindDouble(3, coordinatesLatitude);
        }
 
        Float coordinatesLongitude = entity.getCoordinatesLongitude();
        if (coordinatesLongitude != null) {
            stmt.bindDouble(4, coordinatesLongitude);
        }
 
        String workHours = entity.getWorkHours();
        if (workHours != null) {
            stmt.bindString(5, workHours);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String addressForSearch = entity.getAddressForSearch();
        if (addressForSearch != null) {
            stmt.bindString(7, addressForSearch);
        }
 
        Long regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindLong(8, regionId);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(9, phone);
        }
 
        // Booleans are written as 1L or 0L, while null stays NULL, so each of these columns has
        // three states: true, false and unknown.
        Boolean eticketPossible = entity.getEticketPossible();
        if (eticketPossible != null) {
            stmt.bindLong(10, eticketPossible ? 1L: 0L);
        }
 
        Boolean acceptCards = entity.getAcceptCards();
        if (acceptCards != null) {
            stmt.bindLong(11, acceptCards ? 1L: 0L);
        }
 
        Boolean bsoPossible = entity.getBsoPossible();
        if (bsoPossible != null) {
            stmt.bindLong(12, bsoPossible ? 1L: 0L);
        }
 
        Boolean acceptPayment = entity.getAcceptPayment();
        if (acceptPayment != null) {
            stmt.bindLong(13, acceptPayment ? 1L: 0L);
        }
 
        // Last field, at position 14, matching SaleOptionId's ordinal 13.
        Long saleOptionId = entity.getSaleOptionId();
        if (saleOptionId != null) {
            stmt.bindLong(14, saleOptionId);
        }
    }

    @Override
    protected void attachEntity(CashDesk entity) {
        // The base attach runs first, then the entity receives this DAO's session through
        // __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of the entity's block, at offset; a NULL there
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CashDesk readEntity(Cursor cursor, int offset) {
        // Builds a new CashDesk from fourteen consecutive columns starting at offset. With offset
        // 3, for example, id comes from column 3 and saleOptionId from column 16. Each NULL
        // becomes a null field.
        CashDesk entity = new CashDesk( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // coordinatesLatitude
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // coordinatesLongitude
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // workHours
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // addressForSearch
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // regionId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phone
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // eticketPossible
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // acceptCards
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // bsoPossible
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // acceptPayment
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // saleOptionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CashDesk entity, int offset) {
        // Uses the same column mapping but overwrites an existing instance, so the caller keeps
        // the same object. Every field is set, including to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoordinatesLatitude(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setCoordinatesLongitude(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setWorkHours(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddressForSearch(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRegionId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // 0 reads as false; 1, or any other nonzero value, reads as true.
        entity.setEticketPossible(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setAcceptCards(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setBsoPossible(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setAcceptPayment(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setSaleOptionId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CashDesk entity, long rowId) {
        // Copies the SQLite row id into the entity, since with _id as INTEGER PRIMARY KEY the row
        // id is the key. For example, row id 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CashDesk entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true; CashDesk instances are changed in place by updateKeyAfterInsert and by the
        // three-argument readEntity.
        return true;
    }
    
}
