/*
 * Immutable request to filter by one tag within one category, carried as two ids.
 */
package ru.melmeno.tickets.events;

public class FilterByTagEvent {
    private final long categoryId;
    private final long tagId;

    public FilterByTagEvent(final long categoryId, final long tagId) {
        this.categoryId = categoryId;
        this.tagId = tagId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getTagId() {
        return tagId;
    }
}
