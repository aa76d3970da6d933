/*
 * greenDAO data-access class for the CATEGORY_TAGS link table, mapping CategoryTags rows of two
 * non-null long ids with no primary key (key type Void). It creates and drops the table, binds
 * both ids to statements and rebuilds entities from cursor columns at an offset. Unlike the
 * cash-desk link table, it creates no unique index, so duplicate pairs can be stored.
 */
package ru.melmeno.tickets.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CATEGORY_TAGS.
*/
public class CategoryTagsDao extends AbstractDao<CategoryTags, Void> {

    public static final String TABLENAME = "CATEGORY_TAGS";

    /**
     * Properties of entity CategoryTags.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Declared as primitive long, which matches the NOT NULL columns and the unconditional
         * binds and reads below.
         */
        public final static Property CategoryId = new Property(0, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property TagId = new Property(1, long.class, "tagId", false, "TAG_ID");
    }


    public CategoryTagsDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryTagsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Table and column names are quoted with single quotes here, whereas CASH_DESK_TO_METRO
        // uses double quotes.
        db.execSQL("CREATE TABLE " + constraint + "'CATEGORY_TAGS' (" +
                "'CATEGORY_ID' INTEGER NOT NULL ," + // 0: categoryId
                "'TAG_ID' INTEGER NOT NULL );"); // 1: tagId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CATEGORY_TAGS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CategoryTags entity) {
        stmt.clearBindings();
        // Both ids are primitives, so both parameters are always bound and no null check is
        // needed.
        stmt.bindLong(1, entity.getCategoryId());
        stmt.bindLong(2, entity.getTagId());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so null is returned.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CategoryTags readEntity(Cursor cursor, int offset) {
        // Columns are read without isNull checks, which relies on the NOT NULL constraints set in
        // createTable.
        CategoryTags entity = new CategoryTags(
            cursor.getLong(offset + 0), // categoryId
            cursor.getLong(offset + 1) // tagId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryTags entity, int offset) {
        entity.setCategoryId(cursor.getLong(offset + 0));
        entity.setTagId(cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CategoryTags entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CategoryTags entity) {
        // No key exists, so these entities cannot be looked up or tracked by key.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
