package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for a sale option of an order together with the desks that serve it.
 */
public class OrderOptionModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("desks")
    private List<DeskModel> models;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<DeskModel> getModels() {
        return models;
    }
}
