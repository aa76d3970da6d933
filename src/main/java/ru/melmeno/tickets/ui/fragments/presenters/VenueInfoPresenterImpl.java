/*
 * Loads and shows one venue's details. It reads the venue from venueWorker, falls back to
 * venueLoader when none is stored, and loads the venue's events in parallel. It then re-reads the
 * venue from venueWorker and hands it to the view on the main thread. Each load is tracked in one
 * composite subscription that unbind clears. Item clicks and map requests are posted to the event
 * bus, and scheme names are turned into URLs for the view.
 */
package ru.melmeno.tickets.ui.fragments.presenters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import de.greenrobot.event.EventBus;

import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.events.StartFragmentEvent;
import ru.melmeno.tickets.events.StartNewActivityEvent;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.network.VenueLoader;
import ru.melmeno.tickets.ui.VenueOnMapActivity;
import ru.melmeno.tickets.ui.fragments.DetailFragment;
import ru.melmeno.tickets.ui.fragments.presenters.interfaces.VenueInfoPresenter;
import ru.melmeno.tickets.ui.fragments.views.VenueInfoView;
import ru.melmeno.tickets.utils.CacheThreadPool;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class VenueInfoPresenterImpl implements VenueInfoPresenter {

    @NonNull
    private final VenueInfoView view;

    /**
     * Collects every load subscription; clear() in unbind unsubscribes them but leaves the
     * container usable, so later loads can still be added.
     */
    @NonNull
    private final CompositeSubscription compositeSubscription;

    @NonNull
    private final VenueWorker venueWorker;

    /**
     * Sent with the venue id to eventsLoader; venue lookups themselves do not use it.
     */
    private final long regionId;

    @NonNull
    private final VenueLoader venueLoader;

    @NonNull
    private final EventsLoader eventsLoader;

    public VenueInfoPresenterImpl(@NonNull VenueInfoView view, @NonNull VenueLoader venueLoader,
                                  @NonNull EventsLoader eventsLoader, @NonNull VenueWorker venueWorker, long regionId) {
        this.view = view;
        this.venueWorker = venueWorker;
        this.regionId = regionId;
        this.venueLoader = venueLoader;
        this.eventsLoader = eventsLoader;

        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void bind() {
        // do nothing
    }

    @Override
    public void unbind() {
        compositeSubscription.clear();
    }

    @Override
    public void startLoadVenueInfo(long venueId) {
        // An id of -1 means no venue, so nothing is loaded and no progress is shown.
        if (venueId != -1) {
            // Waits for both the venue and its events; zip emits only when each side has emitted,
            // and the pair is discarded. The venue shown is then read again from venueWorker off
            // the main thread. An error from either source hides progress and shows the error message.
            final Subscription loadVenueSubscription = loadVenue(venueId)
                    .zipWith(eventsLoader.loadEventsByVenue(regionId, venueId).toObservable(), (venue, events) -> null)
                    .observeOn(CacheThreadPool.getBackgroundScheduler())
                    .flatMap(o -> rx.Observable.fromCallable(() -> venueWorker.getVenue(venueId)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            venue -> {
                                view.showVenueInfo(venue);
                                view.hideProgress();
                            },
                            throwable -> {
                                view.hideProgress();
                                view.showErrorLoadMessage();
                            }
                    );

            compositeSubscription.add(loadVenueSubscription);
            // Results are posted to the main thread, so when this method runs there, hideProgress
            // cannot run before this showProgress.
            view.showProgress();
        }
    }

    @NonNull
    private rx.Observable<Venue> loadVenue(long venueId) {
        // The stored lookup runs on the subscribing thread, because no subscribeOn is set. A null
        // result means the venue is not stored, so venueLoader's observable is used. Otherwise the
        // stored venue is emitted at once.
        return rx.Observable.fromCallable(() -> venueWorker.getVenue(venueId))
                .flatMap(venue -> {
                    rx.Observable<Venue> single;
                    if (venue == null) {
                        single = venueLoader.loadVenueInfo(venueId);
                    } else {
                        single = rx.Observable.just(venue);
                    }
                    return single;
                });
    }

    @Override
    public void onItemClick(long id) {
        // Asks the hosting screen, through the bus, to replace the current fragment with the
        // detail fragment for the clicked id.
        EventBus.getDefault().post(
                new StartFragmentEvent(
                        DetailFragment.getInstance(id, null),
                        StartFragmentEvent.FragmentAction.REPLACE,
                        true
                )
        );
    }

    @Override
    public void showMap(@NonNull Context context, long venueId) {
        final Intent intent = VenueOnMapActivity.getIntent(context, venueId);
        // The map activity is not started directly; whoever handles this bus event starts the
        // intent.
        EventBus.getDefault().post(new StartNewActivityEvent(intent));
    }

    @Override
    public void onShowScheme(@NonNull String scheme) {
        // The scheme is appended unchanged, so "hall.png" becomes the base path followed by
        // "hall.png".
        view.showScheme("http://media.venuehost.example/venue/" + scheme);
    }
}
