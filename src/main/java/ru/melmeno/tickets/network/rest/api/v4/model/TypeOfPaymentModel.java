/*
 * Gson fills id, title and selected from the annotated keys. The id is an int here, whereas
 * TypeOfSaleModel uses a long, and selected is false when absent.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a payment type of an order.
 */
public class TypeOfPaymentModel {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("selected")
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean getSelected() {
        return selected;
    }
}
