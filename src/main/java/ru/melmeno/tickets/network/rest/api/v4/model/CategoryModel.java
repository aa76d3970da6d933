/*
 * Read-only holder that Gson fills by reflection from the annotated keys. A missing key leaves a
 * number at zero and a string null.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for an event category.
 */
public class CategoryModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("alias")
    private String alias;

    /**
     * Filled from the snake_case key event_count, so only the annotation value must match the
     * JSON.
     */
    @SerializedName("event_count")
    private int eventCount;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlias() {
        return alias;
    }

    public int getEventCount() {
        return eventCount;
    }
}
