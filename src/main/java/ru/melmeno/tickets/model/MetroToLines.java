/*
 * Mutable link row that pairs a metro station id with a metro line id; either id may be null. The
 * DAO fills it through the two-argument constructor or through the setters.
 */
package ru.melmeno.tickets.model;

public class MetroToLines {

    private Long metroStationId;
    private Long metroLineId;

    public MetroToLines() {
    }

    public MetroToLines(Long metroStationId, Long metroLineId) {
        this.metroStationId = metroStationId;
        this.metroLineId = metroLineId;
    }

    public Long getMetroStationId() {
        return metroStationId;
    }

    public void setMetroStationId(Long metroStationId) {
        this.metroStationId = metroStationId;
    }

    public Long getMetroLineId() {
        return metroLineId;
    }

    public void setMetroLineId(Long metroLineId) {
        this.metroLineId = metroLineId;
    }
}
