/*
 * Mutable pair of primitive long ids tying one event to one category; as primitives they cannot be
 * null, and the no-argument constructor leaves both at 0.
 */
package ru.melmeno.tickets.model;

/**
 * Link row between an event and one of its categories.
 */
public class EventToCategory {

    private long eventId;

    private long categoryId;

    public EventToCategory() {
    }

    public EventToCategory(long eventId, long categoryId) {
        this.eventId = eventId;
        this.categoryId = categoryId;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
}
