/*
 * Contract for venues: a list, optionally narrowed by a nullable region id, or one venue by id.
 */
package ru.melmeno.tickets.network.rest;

import android.support.annotation.Nullable;

import java.util.List;

import ru.melmeno.tickets.model.Venue;

import rx.Observable;

public interface VenuesRestLoader {

    public Observable<List<Venue>> loadVenues(@Nullable Long regionId);

    public Observable<Venue> loadVenueById(long venueId);

}
