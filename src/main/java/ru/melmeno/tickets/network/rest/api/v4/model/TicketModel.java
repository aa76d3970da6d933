/*
 * Gson fills each field from its annotated key, and the getters return them unchanged.
 * SectorForBasketModel holds a list of these.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a ticket in the basket. Row and seat are kept as strings.
 */
public class TicketModel {

    /**
     * ticket_id and seat_id are ints here, while most other models use long ids.
     */
    @SerializedName("ticket_id")
    private int ticketId;

    @SerializedName("seat_id")
    private int seatId;

    @SerializedName("row")
    private String row;

    @SerializedName("seat")
    private String seat;

    /**
     * price and commission are ints and stay zero when absent.
     */
    @SerializedName("price")
    private int price;

    @SerializedName("commission")
    private int commission;

    /**
     * ttl stays a raw string; nothing here parses it.
     */
    @SerializedName("ttl")
    private String ttl;

    public int getTicketId() {
        return ticketId;
    }

    public int getSeatId() {
        return seatId;
    }

    public String getRow() {
        return row;
    }

    public String getSeat() {
        return seat;
    }

    public int getPrice() {
        return price;
    }

    public int getCommission() {
        return commission;
    }

    public String getTtl() {
        return ttl;
    }
}
