/*
 * Gson fills the fields from the annotated keys and parses tag_type into a nested TagTypeModel.
 * EventModel keeps a list of these under its tags key.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a tag with its nested type.
 */
public class TagsModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("alias")
    private String alias;

    /**
     * Null when the tag has no tag_type key.
     */
    @SerializedName("tag_type")
    private TagTypeModel tagType;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlias() {
        return alias;
    }

    public TagTypeModel getTagType() {
        return tagType;
    }
}
