/*
 * Gson fills the fields by reflection from the annotated keys. The nested event, venue and sector
 * list are parsed into their own model classes. The getters hand back the same objects and lists
 * they hold.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for a subevent with its event, venue and sectors.
 */
public class FullSubeventModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * Raw string from the date key; nothing here parses it.
     */
    @SerializedName("date")
    private String date;

    /**
     * Boxed, so null when the key is absent; unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("age")
    private Integer age;

    /**
     * Boxed like age, so also null when absent.
     */
    @SerializedName("type")
    private Integer type;

    @SerializedName("image")
    private String image;

    @SerializedName("link")
    private String link;

    /**
     * These primitive booleans are false when their key is missing.
     */
    @SerializedName("eticket_only")
    private boolean eticketOnly;

    @SerializedName("eticket_possible")
    private boolean eticketPossible;

    @SerializedName("has_offer")
    private boolean hasOffer;

    @SerializedName("event")
    private EventModel event;

    @SerializedName("venue")
    private VenueModel venue;

    /**
     * Null when the response carries no sectors key.
     */
    @SerializedName("sectors")
    private List<SectorModel> sectors;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public boolean getEticketOnly() {
        return eticketOnly;
    }

    public boolean getEticketPossible() {
        return eticketPossible;
    }

    public boolean getHasOffer() {
        return hasOffer;
    }

    public EventModel getEvent() {
        return event;
    }

    public VenueModel getVenue() {
        return venue;
    }

    public List<SectorModel> getSectors() {
        return sectors;
    }
}
