/*
 * Loads venue data through a VenuesRestLoader and passes venue lists to a VenueWorker for storage.
 * A single venue fetched by id is returned as is and is not stored. A list is observed on the
 * background scheduler and saved before subscribers receive it. BaseLoader keeps the session and
 * database handles and rejects null ones.
 */
package ru.melmeno.tickets.network;

import android.support.annotation.Nullable;

import java.util.List;

import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.network.base.BaseLoader;
import ru.melmeno.tickets.network.rest.VenuesRestLoader;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;

public class VenueLoader extends BaseLoader {
    private static final String TAG = CommonUtils.getTag(VenueLoader.class);

    private final VenuesRestLoader venuesRestLoader;
    private final VenueWorker venueWorker;

    public VenueLoader(VenuesRestLoader loader, VenueWorker worker,
                       SessionProvider sessionProvider, DaoSession daoSession) {
        super(sessionProvider, daoSession);
        venuesRestLoader = loader;
        venueWorker = worker;
    }

    public Observable<Venue> loadVenueInfo(long venueId) {
        return venuesRestLoader.loadVenueById(venueId);
    }

    /**
     * Because doOnNext runs before the item moves downstream, subscribers get each list only after
     * saveVenues returns, and an exception from the save ends the stream with an error.
     */
    public Observable<List<Venue>> loadVenues(@Nullable String venueFilter, @Nullable Long region) {
        final Observable<List<Venue>> connection = venuesRestLoader.loadVenues(region);

        // Loaded venues are saved to the database on the background scheduler
        return connection
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .doOnNext((venueWorker::saveVenues));
    }
}
