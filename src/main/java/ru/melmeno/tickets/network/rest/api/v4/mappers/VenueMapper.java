/*
 * Copies a parsed venue's address, alias, Google address, id, image, title and type onto a new
 * Venue through its setters, without conversion; SubeventMapper uses it for each sub-event's
 * venue.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.network.rest.api.v4.model.VenueModel;

public class VenueMapper implements Mapper<VenueModel, Venue> {

    @Override
    @NonNull
    public Venue map(@NonNull VenueModel model) {
        Venue venue = new Venue();
        venue.setAddress(model.getAddress());
        venue.setAlias(model.getAlias());
        venue.setGoogleAddress(model.getGoogleAddress());
        venue.setId(model.getId());
        venue.setImage(model.getImage());
        venue.setTitle(model.getTitle());
        venue.setType(model.getType());

        return venue;
    }
}
