/*
 * Gson fills the six fields from the annotated keys, and the getters return them unchanged. Prices
 * are ints here, unlike the float prices of SubEventModel.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a sector of a subevent with its free seats and price range.
 */
public class SectorModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("admission")
    private boolean admission;

    @SerializedName("count")
    private int count;

    /**
     * min_price and max_price become zero when absent, so a zero price can also mean the key was
     * missing.
     */
    @SerializedName("min_price")
    private int minPrice;

    @SerializedName("max_price")
    private int maxPrice;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean getAdmission() {
        return admission;
    }

    public int getCount() {
        return count;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }
}
