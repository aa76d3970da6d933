/*
 * Loads venues from the server's venue list endpoint and turns the response models into app Venue
 * objects. Both loaders call the same VenueApi.loadVenues request with the frontend session and a
 * fixed field list. They then move work to the background scheduler, unwrap the list through the
 * inherited handleListResult, and map every VenueModel with a VenueMapper.
 */
package ru.melmeno.tickets.network.rest.api.v4;

import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.network.rest.VenuesRestLoader;
import ru.melmeno.tickets.network.rest.api.v4.contract.VenueApi;
import ru.melmeno.tickets.network.rest.api.v4.mappers.Mapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.VenueMapper;
import ru.melmeno.tickets.network.rest.api.v4.model.VenueModel;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;
import rx.functions.Func1;

public class VenuesLoaderV4 extends BaseLoader implements VenuesRestLoader {

    private final VenueApi venueApi;
    private final SessionProvider sessionProvider;
    /**
     * Extra fields requested on every venue call and sent as the fields query value.
     */
    private static final String ADDITIONAL_FIELDS = "address,google_address";

    public VenuesLoaderV4(VenueApi venueApi, SessionProvider sessionProvider, Gson gson) {
        super(gson);
        this.venueApi = venueApi;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Observable<List<Venue>> loadVenues(@Nullable Long regionId) {
        // Only the region filter is set; Retrofit leaves out null query values, so a null regionId
        // sends no region filter at all.
        return venueApi.loadVenues(sessionProvider.getFrontendSession(), regionId, null, ADDITIONAL_FIELDS)
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .flatMap(baseModel -> handleListResult(baseModel, VenueModel.class))
                .map(createMap());
    }

    @Override
    public Observable<Venue> loadVenueById(long venueId) {
        // Reuses the list endpoint, filtered by id alone; first() emits just one venue and fails
        // with NoSuchElementException if the list comes back empty.
        return venueApi.loadVenues(sessionProvider.getFrontendSession(), null, venueId, ADDITIONAL_FIELDS)
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .flatMap(baseModel -> handleListResult(baseModel, VenueModel.class))
                .map(createMap())
                .flatMap(venueModels -> Observable.from(venueModels))
                .first();
    }

    /**
     * Maps models to venues in their original order into a list sized to the input, so an empty
     * list yields an empty list.
     */
    private Func1<List<VenueModel>, List<Venue>> createMap() {
        return venueModels -> {
            List<Venue> venues = new ArrayList<>(venueModels.size());
            Mapper<VenueModel, Venue> mapper = new VenueMapper();
            for (VenueModel venueModel : venueModels) {
                venues.add(mapper.map(venueModel));
            }
            return venues;
        };
    }
}
