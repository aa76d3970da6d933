package ru.melmeno.tickets.model;

/**
 * Link row between a tag and a category; either id may be null.
 */
public class TagsToCategory {

    private Long tagId;

    private Long categoryId;

    public TagsToCategory() {
    }

    public TagsToCategory(Long tagId, Long categoryId) {
        this.tagId = tagId;
        this.categoryId = categoryId;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
}
