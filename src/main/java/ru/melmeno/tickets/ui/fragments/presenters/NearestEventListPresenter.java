/*
 * Loads the events for the current category, tag, region and search from the local database,
 * ordered by the current comparator, and keeps only those near the user's location. The base class
 * drives loading and calls loadEventsByCurrentGroup; setCurrentLocation stores the position and
 * starts a fresh load, so the filter always reads the latest location. Until a location is set,
 * the filter lets every event through.
 */
package ru.melmeno.tickets.ui.fragments.presenters;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.List;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.ui.fragments.views.CategoryEventsFragmentView;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.comparators.CategoryComparator;

import rx.Observable;
import rx.Single;

public class NearestEventListPresenter extends EventListPresenterBase {
    private LatLng currentLocation;

    public NearestEventListPresenter(@NonNull CategoryEventsFragmentView view, @NonNull EventWorker eventWorker, long idCategory, long idTag, long idRegion) {
        super(view, eventWorker, idCategory, idTag, idRegion);
    }

    /**
     * Each new location triggers a full reload rather than re-filtering the list already shown.
     */
    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
        loadDataFromDb();
    }

    @NonNull
    @Override
    protected Single<List<Event>> loadEventsByCurrentGroup() {
        // Tag, comparator and date are read here, before the deferred callable runs, so the query
        // uses the values current when the Single is built.
        long currentTagId = super.getCurrentTagId();
        CategoryComparator comparator = getComparator();
        Date date = new Date();
        // Integer.MIN_VALUE marks "no tag selected"
        final Single<List<Event>> listSingle = Single.fromCallable(() -> getEventWorker().getEventByOrder(super.getCurrentCategory(), currentTagId != Integer.MIN_VALUE ? Long.valueOf(currentTagId) : null, super.getIdRegion(), super.getSearch(), comparator.getOrderType(), comparator.isAsc(), date))
                .toObservable()
                .flatMap(Observable::from)
                .concatMap(eventItem -> Observable
                        .just(eventItem)
                        .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                        // keep events with a venue that has no address or lies within 5000 of the current location
                        .filter(event -> {
                            // An event passes as soon as any one of its sub-events qualifies; an
                            // event with no sub-events falls through the loop and is dropped.
                            final List<SubEvent> subEventList = event.getSubEventList();
                            for (SubEvent subEvent : subEventList) {
                                final Venue venue = subEvent.getVenue();
                                String googleAddress = venue.getGoogleAddress();
                                if (TextUtils.isEmpty(googleAddress)) {
                                    return true;
                                }
                                // The address is read as "latitude,longitude", e.g. "55.75,37.61"
                                // gives LatLng(55.75, 37.61); any parts after the second comma are
                                // ignored.
                                String[] array = googleAddress.split(",");
                                double latitude = Double.valueOf(array[0]);
                                double longitude = Double.valueOf(array[1]);
                                LatLng eventLatLng = new LatLng(latitude, longitude);
                                // With no location yet, every sub-event with an address counts as
                                // near.
                                final boolean result = currentLocation == null || CommonUtils.calculateDistance(eventLatLng, currentLocation) <= GlobalConstants.METTERS_FOR_NEAREST_EVENTS;
                                if(result) return true;
                            }
                            return false;
                        })

                )

                .toList()
                .toSingle();

        return listSingle;
    }
}
