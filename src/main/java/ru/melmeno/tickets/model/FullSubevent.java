/*
 * Plain mutable holder for one subevent's fields together with its Event, its Venue and a list of
 * Sector objects. Nothing here validates or converts values. Every field is a reference type that
 * stays null until its setter runs and is returned exactly as stored.
 */
package ru.melmeno.tickets.model;

import java.util.List;

/**
 * A subevent with its event, venue and ticket sectors, as the add-ticket and detail screens show
 * it. date is the server's date string.
 */
public class FullSubevent {

    /**
     * A boxed Long, so an unset id reads as null rather than 0.
     */
    private Long id;
    private String title;
    private String description;
    private String date;
    private String image;
    private String link;
    /**
     * Null until set, so callers that unbox it must check for null first.
     */
    private Integer age;
    private Integer type;
    private Boolean eticketOnly;
    private Boolean eticketPossible;
    private Boolean hasOffer;
    private Event event;
    private Venue venue;
    /**
     * Stored and returned as the same list reference, so changes made through getSectors are seen
     * by everything holding this object.
     */
    private List<Sector> sectors;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setEticketOnly(Boolean eticketOnly) {
        this.eticketOnly = eticketOnly;
    }

    public void setEticketPossible(Boolean eticketPossible) {
        this.eticketPossible = eticketPossible;
    }

    public void setHasOffer(Boolean hasOffer) {
        this.hasOffer = hasOffer;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public List<Sector> getSectors() {
        return sectors;
    }

    public void setSectors(List<Sector> sectors) {
        this.sectors = sectors;
    }
}
