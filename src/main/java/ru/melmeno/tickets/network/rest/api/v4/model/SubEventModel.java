/*
 * Gson target whose nested event, venue and basket sectors are parsed into their own models. The
 * result is one subevent object, with its tickets reached through getSectors and then each
 * sector's ticket list.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for a subevent (one showing of an event). Dates are kept as the server strings.
 */
public class SubEventModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    /**
     * Raw string from the date key; nothing here parses it, and end_date is kept the same way.
     */
    @SerializedName("date")
    private String dateAsString;

    @SerializedName("end_date")
    private String endDateAsString;

    @SerializedName("count")
    private int count;

    @SerializedName("image")
    private String image;

    /**
     * Prices are floats here, while SectorModel and TicketModel hold them as ints.
     */
    @SerializedName("min_price")
    private float minPrice;

    @SerializedName("max_price")
    private float maxPrice;

    /**
     * The event key lands in eventModel.
     */
    @SerializedName("event")
    private EventModel eventModel;

    @SerializedName("venue")
    private VenueModel venue;

    /**
     * Sectors here are SectorForBasketModel, which carry ticket lists; null when the key is
     * absent.
     */
    @SerializedName("sectors")
    private List<SectorForBasketModel> sectors;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDateAsString() {
        return dateAsString;
    }

    public String getEndDateAsString() {
        return endDateAsString;
    }

    public int getCount() {
        return count;
    }

    public String getImage() {
        return image;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public EventModel getEventModel() {
        return eventModel;
    }

    public VenueModel getVenue() {
        return venue;
    }

    public List<SectorForBasketModel> getSectors() {
        return sectors;
    }
}
