package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the buyer's contact data of an order.
 */
public class ContactDataModel {

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
