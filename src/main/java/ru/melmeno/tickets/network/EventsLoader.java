/*
 * Fetches event data through the REST loader and returns it as RxJava streams, storing some
 * results locally along the way. The event-list, event-by-id, full-subevent and tag requests
 * switch to the background scheduler before their save step. Those writes therefore run off the
 * caller's thread and finish before the value reaches the subscriber. Description, slider and
 * sector requests are handed back as the REST loader returns them, with no scheduler change and
 * nothing stored.
 */
package ru.melmeno.tickets.network;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.dagger.annotations.V4;
import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.Description;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.FullSubevent;
import ru.melmeno.tickets.model.SectorWithPlaces;
import ru.melmeno.tickets.model.Slider;
import ru.melmeno.tickets.model.Tags;
import ru.melmeno.tickets.network.base.BaseLoader;
import ru.melmeno.tickets.network.rest.EventRestLoader;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;
import rx.Single;

public class EventsLoader extends BaseLoader {

    private final EventRestLoader restLoader;
    private final EventWorker eventWorker;
    private final VenueWorker venueWorker;


    public EventsLoader(@V4 EventRestLoader restLoader, EventWorker eventWorker,
                        SessionProvider sessionProvider, DaoSession daoSession, VenueWorker venueWorker) {
        super(sessionProvider, daoSession);
        this.restLoader = restLoader;
        this.eventWorker = eventWorker;
        this.venueWorker = venueWorker;
    }


    /**
     * Filters by category only: the venue and the search text go to the REST loader as null.
     */
    public Single<List<Event>> loadEvents(long regionId, long categoryId) {
        return loadEventsByParamsRx(regionId, categoryId, null, null);
    }

    public Single<List<Event>> loadEventsByVenue(long regionId, long venueId) {
        return loadEventsByParamsRx(regionId, null, venueId, null);
    }

    /**
     * Any filter may be null. The timeout raises a TimeoutException if the server sends nothing
     * within GlobalConstants.SERVER_TIMEOUT seconds. toSingle fails if the response stream
     * completes empty or emits more than one list.
     */
    public Single<List<Event>> loadEventsByParamsRx(Long regionId, Long categoryId, Long venueId, String searchString) {
        Observable<List<Event>> observable = restLoader.loadEventsByParams(null, regionId, categoryId, venueId, searchString)
                .timeout(GlobalConstants.SERVER_TIMEOUT, TimeUnit.SECONDS)
                .observeOn(CacheThreadPool.getBackgroundScheduler());

        // Because the save runs in doOnNext, the list is stored on the background scheduler before
        // the Single emits it, and a failed save becomes the Single's error.
        return observable.doOnNext(eventWorker::addEvents).toSingle();
    }

    public Observable<Description> loadDescription(long subeventId) {
        return restLoader.loadDescription(subeventId);
    }

    public Observable<List<Slider>> loadSlider() {
        return restLoader.loadSliders();
    }

    public Single<FullSubevent> loadFullSubevent(long idSubevent) {
        // observeOn comes before doOnSuccess, so the venue is saved on the background scheduler;
        // unlike the event list, no timeout is applied here.
        return restLoader.loadFullSubevent(idSubevent)
                .toSingle()
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .doOnSuccess(fullSubevent -> venueWorker.saveVenue(fullSubevent.getVenue()));
    }

    public Single<List<Tags>> loadTagsForCategory(long categoryId) {
        return restLoader.loadTags(categoryId)
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .toSingle()
                .doOnSuccess(eventWorker::addTags);
    }

    /**
     * A found event is stored locally like loadEvents, since the date picker reads it back from
     * the store.
     */
    public Single<Event> loadEventById(long eventId) {
        return restLoader.loadEventById(eventId)
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .doOnNext(event -> {
                    // The REST stream may emit null; that value still becomes the Single's result
                    // but is not stored.
                    if (event != null) {
                        eventWorker.addEvents(Collections.singletonList(event));
                    }
                })
                .toSingle();
    }


    public Single<SectorWithPlaces> loadSectorWithPlace(long sectorId, long subeventId) {
        return restLoader.loadTicketsWithPlace(sectorId, subeventId).toSingle();
    }
}
