/*
 * Converts a parsed sector response into the app's SectorWithPlaces model, carrying its id and
 * title over unchanged and turning every place into a Place through PlaceMapper.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.Place;
import ru.melmeno.tickets.model.SectorWithPlaces;
import ru.melmeno.tickets.network.rest.api.v4.model.PlaceModel;
import ru.melmeno.tickets.network.rest.api.v4.model.SectorWithPlacesModel;

public class SectorWithPlaceMapper implements Mapper<SectorWithPlacesModel, SectorWithPlaces> {

    @Override
    @NonNull
    public SectorWithPlaces map(@NonNull SectorWithPlacesModel model) {
        List<PlaceModel> placesModels = model.getPlaces();
        // Sized to the input list because each place model yields exactly one Place, kept in the
        // same order; an empty input gives a sector with no places.
        List<Place> places = new ArrayList<>(placesModels.size());
        Mapper<PlaceModel, Place> mapper = new PlaceMapper();
        for (PlaceModel placeModel : placesModels) {
            places.add(mapper.map(placeModel));
        }
        return new SectorWithPlaces.Builder()
                .id(model.getId())
                .title(model.getTitle())
                .places(places)
                .build();
    }
}
