/*
 * greenDAO data-access class that maps SubeventTags objects to the two-column SUBEVENT_TAGS table.
 * The static createTable and dropTable methods manage the schema. bindValues writes an entity into
 * an insert or update statement, and the readEntity overloads rebuild one from a cursor row. The
 * table has no primary key, so the key type is Void and readKey, getKey and updateKeyAfterInsert
 * all return null.
 */
package ru.melmeno.tickets.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SubeventTagsDao extends AbstractDao<SubeventTags, Void> {

    public static final String TABLENAME = "SUBEVENT_TAGS";

    /**
     * Properties of entity SubeventTags.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property SubeventId = new Property(0, long.class, "subeventId", false, "SUBEVENT_ID");
        public final static Property TagId = new Property(1, long.class, "tagId", false, "TAG_ID");
    }


    public SubeventTagsDao(DaoConfig config) {
        super(config);
    }

    public SubeventTagsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Both columns are NOT NULL, and no unique index is created, so the same subevent and tag
        // pair can be stored more than once.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SUBEVENT_TAGS\" (" + //
                "\"SUBEVENT_ID\" INTEGER NOT NULL ," + // 0: subeventId
                "\"TAG_ID\" INTEGER NOT NULL );");  // 1: tagId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBEVENT_TAGS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SubeventTags entity) {
        // The statement object is reused between rows, so clearing first drops any value bound for
        // an earlier entity.
        stmt.clearBindings();

        // Bind positions 1 and 2 are property ordinals 0 and 1 plus one, matching the column order
        // in createTable.
        stmt.bindLong(1, entity.getSubeventId());
        stmt.bindLong(2, entity.getTagId());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public SubeventTags readEntity(Cursor cursor, int offset) {
        // Columns are read at offset and offset+1 so the entity can start at any column of a wider
        // cursor. With offset 3, subeventId comes from column 3 and tagId from column 4.
        SubeventTags entity = new SubeventTags( //
                cursor.getLong(offset + 0),
                cursor.getLong(offset + 1)
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubeventTags entity, int offset) {
        // Fills an existing object in place, using the same column layout as the constructor-based
        // overload above.
        entity.setSubeventId(cursor.getLong(offset + 0));
        entity.setTagId(cursor.getLong(offset + 1));
    }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(SubeventTags entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(SubeventTags entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
