/*
 * greenDAO data-access class mapping TagsToCategory objects to the TAGS_TO_CATEGORY table, which
 * links a tag id to a category id. createTable builds the table plus a unique index over the pair.
 * bindValues and the readEntity overloads translate between entities and rows whose ids may be
 * null. The two _query methods list rows for one tag or one category, using queries built once and
 * then reused. There is no primary key, so the key methods return null.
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

public class TagsToCategoryDao extends AbstractDao<TagsToCategory, Void> {

    public static final String TABLENAME = "TAGS_TO_CATEGORY";

    /**
     * Properties of entity TagsToCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property TagId = new Property(0, Long.class, "tagId", false, "TAG_ID");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
    }

    /**
     * Cached compiled queries, created lazily on the first call of the matching _query method
     * while synchronized on this DAO.
     */
    private Query<TagsToCategory> tags_TagsToCategoryListQuery;
    private Query<TagsToCategory> category_TagsToCategoryListQuery;

    public TagsToCategoryDao(DaoConfig config) {
        super(config);
    }

    public TagsToCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index statements. Calling with true
        // on an existing schema therefore succeeds, while false fails if either object already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TAGS_TO_CATEGORY\" (" + //
                "\"TAG_ID\" INTEGER," + // 0: tagId
                "\"CATEGORY_ID\" INTEGER);"); // 1: categoryId
        // The unique index rejects a second row with the same non-null tag and category pair. The
        // columns are nullable, and SQLite treats NULLs as distinct in a unique index, so pairs
        // containing NULL can repeat.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TAGS_TO_CATEGORY_TAG_ID_CATEGORY_ID ON TAGS_TO_CATEGORY" +
                " (\"TAG_ID\",\"CATEGORY_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAGS_TO_CATEGORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TagsToCategory entity) {
        // Clearing first matters because a null id is stored by leaving its parameter unbound.
        // Without clearing, the value bound for the previous entity would remain and be written
        // instead of NULL.
        stmt.clearBindings();
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(1, tagId);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TagsToCategory readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before getLong, so a NULL cell comes back as a null
        // Long rather than as a number.
        TagsToCategory entity = new TagsToCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tagId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // categoryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TagsToCategory entity, int offset) {
        entity.setTagId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(TagsToCategory entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(TagsToCategory entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query listing the rows with the given tag id. */
    public List<TagsToCategory> _queryTags_TagsToCategoryList(Long tagId) {
        synchronized (this) {
            if (tags_TagsToCategoryListQuery == null) {
                QueryBuilder<TagsToCategory> queryBuilder = queryBuilder();
                // eq(null) only reserves a parameter slot in the built query; the actual tag id is
                // supplied on each call through setParameter(0, ...).
                queryBuilder.where(Properties.TagId.eq(null));
                tags_TagsToCategoryListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance bound to the calling thread, so concurrent
        // callers each set their own parameter without touching another thread's copy.
        Query<TagsToCategory> query = tags_TagsToCategoryListQuery.forCurrentThread();
        query.setParameter(0, tagId);
        // Returns every row whose TAG_ID equals the given id; an id with no rows gives an empty
        // list.
        return query.list();
    }

    /** Internal query listing the rows with the given category id. */
    public List<TagsToCategory> _queryCategory_TagsToCategoryList(Long categoryId) {
        synchronized (this) {
            if (category_TagsToCategoryListQuery == null) {
                QueryBuilder<TagsToCategory> queryBuilder = queryBuilder();
                // Works the same way as the tag query, with slot 0 filled by the category id on
                // each call.
                queryBuilder.where(Properties.CategoryId.eq(null));
                category_TagsToCategoryListQuery = queryBuilder.build();
            }
        }
        Query<TagsToCategory> query = category_TagsToCategoryListQuery.forCurrentThread();
        query.setParameter(0, categoryId);
        return query.list();
    }

}
