/*
 * Mutable pair linking a subevent id to a tag id, stored as one row of SUBEVENT_TAGS by
 * SubeventTagsDao; the no-argument constructor leaves both ids at 0.
 */
package ru.melmeno.tickets.model;

public class SubeventTags {

    private long subeventId;

    private long tagId;

    public SubeventTags() {
    }

    public SubeventTags(long subeventId, long tagId) {
        this.subeventId = subeventId;
        this.tagId = tagId;
    }

    public long getSubeventId() {
        return subeventId;
    }

    public void setSubeventId(long subeventId) {
        this.subeventId = subeventId;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }
}
