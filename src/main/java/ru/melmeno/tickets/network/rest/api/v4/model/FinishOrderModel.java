package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a finished order: its id and the page where it is paid.
 */
public class FinishOrderModel {

    @SerializedName("id")
    private long id;

    @SerializedName("payment_url")
    private String paymentUrl;

    public long getId() {
        return id;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }
}
