/*
 * Holds one slider entry as Gson reads it: id, title, preformatted date and time strings, a
 * numeric date, a slide string, and nested event and venue objects. SliderMapper copies the scalar
 * fields and takes only the ids of the nested objects.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

public class SliderModel {

    /**
     * Every field is a reference type, so any key absent from the JSON reads as null rather than
     * zero or false.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String title;

    @SerializedName("str_date")
    private String strDate;

    @SerializedName("str_time")
    private String strTime;

    @SerializedName("date")
    private Long date;

    @SerializedName("slide")
    private String slide;

    @SerializedName("event")
    private EventModel event;

    @SerializedName("venue")
    private VenueModel venue;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStrDate() {
        return strDate;
    }

    public String getStrTime() {
        return strTime;
    }

    public Long getDate() {
        return date;
    }

    public String getSlide() {
        return slide;
    }

    public EventModel getEvent() {
        return event;
    }

    public VenueModel getVenue() {
        return venue;
    }
}
