/*
 * Immutable notice that tag loading for one category has finished, holding whether it succeeded
 * and the category id.
 */
package ru.melmeno.tickets.events;

public class LoadTagEvent {

    private final boolean tagIsLoadSuccess;

    private final long categoryId;

    public LoadTagEvent(final boolean tagIsLoadSuccess, final long categoryId) {
        this.tagIsLoadSuccess = tagIsLoadSuccess;
        this.categoryId = categoryId;
    }

    public boolean isTagIsLoadSuccess() {
        return tagIsLoadSuccess;
    }

    public long getCategoryId() {
        return categoryId;
    }
}
