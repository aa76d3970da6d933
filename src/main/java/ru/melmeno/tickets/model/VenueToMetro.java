/*
 * Mutable pair linking a venue id to a metro station id, one row of VENUE_TO_METRO as mapped by
 * VenueToMetroDao; both ids are boxed and may be null.
 */
package ru.melmeno.tickets.model;

public class VenueToMetro {

    private Long venueId;

    private Long metroStationId;

    public VenueToMetro() {
    }

    public VenueToMetro(Long venueId, Long metroStationId) {
        this.venueId = venueId;
        this.metroStationId = metroStationId;
    }

    public Long getVenueId() {
        return venueId;
    }

    public void setVenueId(Long venueId) {
        this.venueId = venueId;
    }

    public Long getMetroStationId() {
        return metroStationId;
    }

    public void setMetroStationId(Long metroStationId) {
        this.metroStationId = metroStationId;
    }
}
