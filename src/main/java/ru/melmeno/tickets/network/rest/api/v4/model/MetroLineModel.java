package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a metro line; the colour is kept as the string the server sends.
 */
public class MetroLineModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("rgb_color")
    private String rgbColor;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRgbColor() {
        return rgbColor;
    }
}
