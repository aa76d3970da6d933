/*
 * Builds the app's FullSubevent from its network model. Scalar fields are copied directly. The
 * nested event and venue are converted with EventMapper and VenueMapper only when present. Each
 * sector is converted with SectorMapper into a list kept in response order.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.FullSubevent;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.model.Sector;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.network.rest.api.v4.model.EventModel;
import ru.melmeno.tickets.network.rest.api.v4.model.FullSubeventModel;
import ru.melmeno.tickets.network.rest.api.v4.model.SectorModel;
import ru.melmeno.tickets.network.rest.api.v4.model.VenueModel;

public class FullSubeventMapper implements Mapper<FullSubeventModel, FullSubevent> {

    @NonNull
    @Override
    public FullSubevent map(@NonNull FullSubeventModel fullSubeventModel) {
        final FullSubevent fullSubevent = new FullSubevent();

        fullSubevent.setAge(fullSubeventModel.getAge());
        fullSubevent.setDescription(fullSubeventModel.getDescription());
        fullSubevent.setDate(fullSubeventModel.getDate());
        // The two e-ticket flags are copied separately, so each keeps the value received.
        fullSubevent.setEticketOnly(fullSubeventModel.getEticketOnly());
        fullSubevent.setEticketPossible(fullSubeventModel.getEticketPossible());
        fullSubevent.setHasOffer(fullSubeventModel.getHasOffer());
        fullSubevent.setId(fullSubeventModel.getId());
        fullSubevent.setImage(fullSubeventModel.getImage());
        fullSubevent.setLink(fullSubeventModel.getLink());
        fullSubevent.setTitle(fullSubeventModel.getTitle());
        fullSubevent.setType(fullSubeventModel.getType());

        // When the model has no event, the event field is simply not set, and EventMapper's own
        // list requirements apply only when it is.
        final EventModel eventModel = fullSubeventModel.getEvent();
        if (eventModel != null) {
            final Mapper<EventModel, Event> eventMapper = new EventMapper();
            fullSubevent.setEvent(eventMapper.map(eventModel));
        }

        final VenueModel venueModel = fullSubeventModel.getVenue();
        if (venueModel != null) {
            final Mapper<VenueModel, Venue> venueMapper = new VenueMapper();
            final Venue venue = venueMapper.map(venueModel);
            // The venue's metro stations are replaced with an empty list after mapping, so the
            // venue stored here carries no stations whatever VenueMapper filled in.
            venue.setMetroStations(Collections.<MetroStation>emptyList());
            fullSubevent.setVenue(venue);
        }

        // Sectors are not null-checked, so a null list makes size() throw NullPointerException,
        // while an empty list yields an empty sector list.
        final List<SectorModel> sectorModels = fullSubeventModel.getSectors();
        final List<Sector> sectors = new ArrayList<>(sectorModels.size());
        final Mapper<SectorModel, Sector> sectorMapper = new SectorMapper();
        for (SectorModel sectorModel : sectorModels) {
            sectors.add(sectorMapper.map(sectorModel));
        }
        fullSubevent.setSectors(sectors);

        return fullSubevent;
    }
}
