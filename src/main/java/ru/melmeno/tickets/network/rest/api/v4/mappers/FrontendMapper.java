/*
 * Converts a frontend network model into Frontend by passing domain, events count, frontend id,
 * session, region id and title unchanged through the builder.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.Frontend;
import ru.melmeno.tickets.network.rest.api.v4.model.FrontendModel;

public class FrontendMapper implements Mapper<FrontendModel, Frontend> {

    @NonNull
    @Override
    public Frontend map(@NonNull FrontendModel frontendModel) {
        // The session value is copied as received; nothing here creates, checks or refreshes it.
        return new Frontend.Builder()
                .domain(frontendModel.getDomain())
                .eventsCount(frontendModel.getEventsCount())
                .frontendId(frontendModel.getFrontendId())
                .session(frontendModel.getSession())
                .regionId(frontendModel.getRegionId())
                .title(frontendModel.getTitle())
                .build();
    }
}
