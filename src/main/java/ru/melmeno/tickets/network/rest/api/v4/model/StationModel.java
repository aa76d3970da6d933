package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a metro station. The line comes either nested or as a flat id.
 */
public class StationModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("line_id")
    private long lineId;

    @SerializedName("line")
    private MetroLineModel metroLineModel;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getLineId() {
        return lineId;
    }

    public MetroLineModel getMetroLineModel() {
        return metroLineModel;
    }
}
