/*
 * Builds the app's SubEvent from a parsed sub-event response. It parses the start and end date
 * strings, copies the scalar fields and takes the parent event id when one is present. The nested
 * venue goes through VenueMapper and each basket sector through SectorForBasketMapper. The raw
 * date strings are stored alongside their parsed Date values.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.melmeno.tickets.model.SectorForBasket;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.network.rest.api.v4.model.EventModel;
import ru.melmeno.tickets.network.rest.api.v4.model.SectorForBasketModel;
import ru.melmeno.tickets.network.rest.api.v4.model.SubEventModel;
import ru.melmeno.tickets.network.rest.api.v4.model.VenueModel;
import ru.melmeno.tickets.utils.DateFormatter;

public class SubeventMapper implements Mapper<SubEventModel, SubEvent> {

    @Override
    @NonNull
    public SubEvent map(@NonNull SubEventModel model) {
        String strDate = model.getDateAsString();
        String strEndDate = model.getEndDateAsString();
        Date date = null;
        Date endDate = null;
        // A date stays null when its string is null or empty, so only non-empty text reaches
        // DateFormatter.formatServerDate.
        if (!TextUtils.isEmpty(strDate)) {
            date = DateFormatter.formatServerDate(strDate);
        }
        if (!TextUtils.isEmpty(strEndDate)) {
            endDate = DateFormatter.formatServerDate(strEndDate);
        }

        SubEvent subEvent = new SubEvent();
        subEvent.setId(model.getId());
        subEvent.setCount(model.getCount());
        subEvent.setDateAsString(strDate);
        subEvent.setDate(date);
        subEvent.setEndDateAsString(strEndDate);
        subEvent.setEndDate(endDate);
        subEvent.setImage(model.getImage());
        subEvent.setMaxPrice(model.getMaxPrice());
        subEvent.setMinPrice(model.getMinPrice());
        // The title is set only when present, so a missing title leaves whatever value SubEvent
        // starts with.
        if (model.getTitle() != null) {
            subEvent.setTitle(model.getTitle());
        }
        EventModel eventModel = model.getEventModel();
        // The parent event is optional; without it the event id on the SubEvent is left unset.
        if (eventModel != null) {
            subEvent.setEventId(eventModel.getId());
        }
        Mapper<VenueModel, Venue> venueMapper = new VenueMapper();
        // Unlike the event, the venue is mapped without a null check, so each sub-event in the
        // response is expected to carry one.
        subEvent.setVenue(venueMapper.map(model.getVenue()));
        List<SectorForBasketModel> sectorForBasketModels = model.getSectors();

        List<SectorForBasket> sectorList;
        if (sectorForBasketModels != null) {
            // List size won't be more than from corresponding model
            sectorList = new ArrayList<>(sectorForBasketModels.size());
            Mapper<SectorForBasketModel, SectorForBasket> sectorForBasketMapper
                    = new SectorForBasketMapper();
            for (SectorForBasketModel sectorForBasketModel : sectorForBasketModels) {
                sectorList.add(sectorForBasketMapper.map(sectorForBasketModel));
            }
        } else {
            // A missing sectors array becomes an immutable empty list rather than null, so callers
            // can always iterate the sector list.
            sectorList = Collections.emptyList();
        }
        subEvent.setSectorList(sectorList);
        return subEvent;
    }
}
