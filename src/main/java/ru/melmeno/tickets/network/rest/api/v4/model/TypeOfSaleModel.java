package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a way of receiving the tickets of an order.
 */
public class TypeOfSaleModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("selected")
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean getSelected() {
        return selected;
    }
}
