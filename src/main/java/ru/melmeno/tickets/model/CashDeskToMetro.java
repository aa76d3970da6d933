/*
 * Row of the cash-desk-to-metro link table: a pair of nullable ids with getters and setters, which
 * the matching DAO binds to and reads from its two columns.
 */
package ru.melmeno.tickets.model;

public class CashDeskToMetro {

    private Long cashDeskId;
    private Long metroStationId;

    public CashDeskToMetro() {
    }

    public CashDeskToMetro(Long cashDeskId, Long metroStationId) {
        this.cashDeskId = cashDeskId;
        this.metroStationId = metroStationId;
    }

    public Long getCashDeskId() {
        return cashDeskId;
    }

    public void setCashDeskId(Long cashDeskId) {
        this.cashDeskId = cashDeskId;
    }

    public Long getMetroStationId() {
        return metroStationId;
    }

    public void setMetroStationId(Long metroStationId) {
        this.metroStationId = metroStationId;
    }
}
