/*
 * Gson fills id, title and alias from the annotated keys, and the getters only return them.
 * TagsModel holds one of these under tag_type.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the type (group) of a tag.
 */
public class TagTypeModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("alias")
    private String alias;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlias() {
        return alias;
    }
}
