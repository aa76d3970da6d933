/*
 * Plain holder for a category-to-tag link. Both ids are primitive longs, so an unset link reads 0
 * rather than null, and the no-argument constructor leaves both at 0.
 */
package ru.melmeno.tickets.model;

/**
 * Link row between a category and a tag.
 */
public class CategoryTags {

    private long categoryId;

    private long tagId;

    public CategoryTags() {
    }

    public CategoryTags(long categoryId, long tagId) {
        this.categoryId = categoryId;
        this.tagId = tagId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }
}
