/*
 * Read-only Gson target whose fields map to JSON keys through the annotations. The three lists
 * hold nested category, subevent and tag models, parsed the same way.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for an event. Tags, subevents and categories come when asked for in "fields".
 */
public class EventModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * False when the key is absent, since a primitive boolean starts false.
     */
    @SerializedName("eticket_possible")
    private boolean eticketPossible;

    /**
     * Null, not empty, when the response leaves out the key, so callers check before iterating.
     */
    @SerializedName("categories")
    private List<CategoryModel> categories;

    @SerializedName("subevents")
    private List<SubEventModel> subEvents;

    /**
     * Filled from the key tags, though the field and getter say tagsModels.
     */
    @SerializedName("tags")
    private List<TagsModel> tagsModels;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEticketPossible() {
        return eticketPossible;
    }

    public List<CategoryModel> getCategories() {
        return categories;
    }

    public List<SubEventModel> getSubEvents() {
        return subEvents;
    }

    public List<TagsModel> getTagsModels() {
        return tagsModels;
    }
}
