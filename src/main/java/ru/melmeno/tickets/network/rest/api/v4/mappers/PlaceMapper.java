/*
 * Converts a seat network model into Place, passing id, own-place flag, number, price, row, status
 * and x/y coordinates unchanged through the builder.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.Place;
import ru.melmeno.tickets.network.rest.api.v4.model.PlaceModel;

public class PlaceMapper implements Mapper<PlaceModel, Place> {

    @NonNull
    @Override
    public Place map(@NonNull PlaceModel placeModel) {
        // Coordinates are copied as numbers from the model, with no text parsing as done for cash
        // desks.
        return new Place.Builder()
                .id(placeModel.getId())
                .myPlace(placeModel.getMyPlace())
                .number(placeModel.getNumber())
                .price(placeModel.getPrice())
                .row(placeModel.getRow())
                .status(placeModel.getStatus())
                .xCoord(placeModel.getxCoord())
                .yCoord(placeModel.getyCoord())
                .build();
    }
}
