package ru.melmeno.tickets.model;

/**
 * Link row between an event and one of its tags; either id may be null.
 */
public class EventToTag {

    private Long eventId;

    private Long tagId;

    public EventToTag() {
    }

    public EventToTag(Long eventId, Long tagId) {
        this.eventId = eventId;
        this.tagId = tagId;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }
}
