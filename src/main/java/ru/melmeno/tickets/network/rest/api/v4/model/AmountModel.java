/*
 * Holds four integer sums that Gson fills from the annotated keys. The getters only return them.
 * Any key missing from the response leaves its sum at zero, since an int field starts at zero.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the sums of a basket, in whole roubles.
 */
public class AmountModel {

    @SerializedName("tickets")
    private int tickets;

    @SerializedName("commission")
    private int commission;

    @SerializedName("delivery")
    private int delivery;

    @SerializedName("total")
    private int total;

    public int getTickets() {
        return tickets;
    }

    public int getCommission() {
        return commission;
    }

    public int getDelivery() {
        return delivery;
    }

    public int getTotal() {
        return total;
    }
}
