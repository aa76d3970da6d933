/*
 * Gson fills each field from its annotated key, and the getters return them unchanged. Every field
 * except id is a String, so an absent key gives null.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a venue. Address and google_address come only when asked for in "fields".
 */
public class VenueModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("alias")
    private String alias;

    /**
     * type is a String here, while FullSubeventModel keeps its own type as an Integer.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("image")
    private String image;

    @SerializedName("address")
    private String address;

    /**
     * google_address is stored apart from address and passed through exactly as received.
     */
    @SerializedName("google_address")
    private String googleAddress;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlias() {
        return alias;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getGoogleAddress() {
        return googleAddress;
    }
}
