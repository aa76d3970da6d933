package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for a sector of a subevent in the basket, with its tickets.
 */
public class SectorForBasketModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("admission")
    private boolean admission;

    @SerializedName("tickets")
    private List<TicketModel> tickets;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAdmission() {
        return admission;
    }

    public List<TicketModel> getTickets() {
        return tickets;
    }
}
