/*
 * Holds a sector as Gson reads it, with its id, its title and the seat list taken from the
 * "content" key. SectorWithPlaceMapper reads all three.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SectorWithPlacesModel {

    @SerializedName("id")
    private Long id;

    @SerializedName("content")
    private List<PlaceModel> places;

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public Long getId() {
        return id;
    }

    public List<PlaceModel> getPlaces() {
        return places;
    }
}
