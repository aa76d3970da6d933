package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the delivery data of an order. The ids are boxed and stay null when absent.
 */
public class DeliveryModel {

    @SerializedName("address")
    private String address;

    @SerializedName("date")
    private String date;

    @SerializedName("region_id")
    private Long regionId;

    @SerializedName("station_id")
    private Long stationId;

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public Long getRegionId() {
        return regionId;
    }

    public Long getStationId() {
        return stationId;
    }
}
