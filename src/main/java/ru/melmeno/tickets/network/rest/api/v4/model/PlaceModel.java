/*
 * Holds one seat entry of a sector map as Gson reads it, with one-letter JSON keys for number,
 * row, x and y position, status, ownership flag, id and price. SectorWithPlaceMapper passes each
 * one to PlaceMapper.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

public class PlaceModel {

    /**
     * Number and row stay strings as sent. Coordinates and status are boxed, so they remain null
     * when their keys are absent.
     */
    @SerializedName("n")
    private String number;

    @SerializedName("r")
    private String row;

    @SerializedName("x")
    private Integer xCoord;

    @SerializedName("y")
    private Integer yCoord;

    @SerializedName("s")
    private Integer status;

    /**
     * The ownership flag, id and price start at false, -1 and 0. Gson keeps these values when a
     * key is absent and overwrites them only when the key is present.
     */
    @SerializedName("m")
    private Boolean myPlace = false;

    @SerializedName("id")
    private Long id = -1L;

    @SerializedName("p")
    private Float price = 0f;

    public String getRow() {
        return row;
    }

    public String getNumber() {
        return number;
    }

    public Integer getxCoord() {
        return xCoord;
    }

    public Integer getyCoord() {
        return yCoord;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean getMyPlace() {
        return myPlace;
    }

    public Long getId() {
        return id;
    }

    public Float getPrice() {
        return price;
    }
}
