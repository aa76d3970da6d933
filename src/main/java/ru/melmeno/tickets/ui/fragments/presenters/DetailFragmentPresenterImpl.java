/*
 * Drives the event detail screen. It reads an event from the local DAO session, falls back to the
 * network loader when the event is absent, picks one subevent, and pushes the title, image, venue,
 * date and other-dates button into the view. It then starts two network requests, one for the age
 * rating and one for the description. Clicks are forwarded to the view or posted on the EventBus
 * as fragment replacements. All subscriptions share one CompositeSubscription, and venueInfoClick,
 * addTickets and showOtherDate rely on state set by a successful loadEventInfo.
 */
package ru.melmeno.tickets.ui.fragments.presenters;

import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import ru.melmeno.tickets.events.StartFragmentEvent;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.Description;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.FullSubevent;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.fragments.AddTicketFragment;
import ru.melmeno.tickets.ui.fragments.EticketFragment;
import ru.melmeno.tickets.ui.fragments.presenters.interfaces.DetailFragmentPresenter;
import ru.melmeno.tickets.ui.fragments.views.DetailSubeventFragmentView;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.DateFormatter;
import ru.melmeno.tickets.utils.LogUtils;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class DetailFragmentPresenterImpl implements DetailFragmentPresenter {
    private static final String TAG = LogUtils.makeLogTag(DetailFragmentPresenterImpl.class);
    /**
     * OPEN marks a subevent with an end date and REAL one without, as chosen by getSubeventType.
     */
    public static final int OPEN = 0;
    public static final int REAL = 1;
    /**
     * Collects every subscription so that unbind can cancel all pending callbacks in one call.
     */
    private final CompositeSubscription compositeSubscription;
    private final DetailSubeventFragmentView view;
    private final DaoSession daoSession;
    private final EventsLoader loader;
    /**
     * Both stay null until the success callback of loadEventInfo runs; setNewSubevent later
     * replaces only currentSubevent.
     */
    private Event currentEvent = null;
    private SubEvent currentSubevent = null;


    public DetailFragmentPresenterImpl(DetailSubeventFragmentView view, DaoSession daoSession, EventsLoader eventsLoader) {
        this.view = view;
        this.loader = eventsLoader;
        this.daoSession = daoSession;
        this.compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void loadEventInfo(long eventId, @Nullable Long subeventId) {
        // subscribeOn below moves the DAO read, the network fallback and the subevent choice onto
        // the background scheduler.
        Subscription subscribe = Single.fromCallable(() -> daoSession.getEventDao().load(eventId))
                .flatMap(event -> {
                    Single<Event> single;
                    if (event == null) {
                        single = loader.loadEventById(eventId);
                    } else {
                        single = Single.just(event);
                    }
                    return single;
                })
                .flatMap(event -> {
                    Single<Event> single;
                    // A null from the loader becomes EventNotFoundException, so the error callback
                    // closes the view instead of the map step dereferencing null.
                    if(event == null){
                        single = Single.error(new EventNotFoundException());
                    } else{
                        single = Single.just(event);
                    }
                    return single;
                })
                .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                .map(event -> {
                    // Uses the first subevent when no id is given or none matches; for ids [5, 7]
                    // and subeventId 9 the result is 5. An empty list throws here and also ends in
                    // finishView.
                    SubEvent localSubevent = null;
                    List<SubEvent> subEvents = event.getSubEventList();
                    if(subeventId == null){
                        localSubevent = subEvents.get(0);
                    } else {
                        for (SubEvent subEvent: subEvents){
                            // The loop does not break, so if ids repeat the last match wins.
                            if(subEvent.getId().equals(subeventId)){
                                localSubevent = subEvent;
                            }
                        }
                        if(localSubevent == null){
                            localSubevent = subEvents.get(0);
                        }
                    }
                    return new Pair<>(event, localSubevent);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventSubEventPair -> {
                    currentEvent = eventSubEventPair.first;
                    currentSubevent = eventSubEventPair.second;
                    view.setImage(currentSubevent.getImage());
                    view.setTitle(currentEvent.getTitle());
                    Venue venue = currentSubevent.getVenue();
                    view.setPlace(venue.getTitle());
                    view.setDate(getDateString(currentSubevent), getSubeventType(currentSubevent));
                    // The other-date button appears only when the event has more than one
                    // subevent.
                    view.showOtherDateBtn(currentEvent.getSubEventList().size()>1);
                    loadAge(currentSubevent.getId());
                    loadDescription(currentSubevent.getId());

                }, (throwable) -> {
                    // Any failure in the chain closes the screen.
                    view.finishView();
                });
        compositeSubscription.add(subscribe);
    }

    private void loadAge(long id) {
        // Load errors map to 0 and a null age is also shown as 0, so the view always receives an
        // age.
        Subscription subscribe = loader.loadFullSubevent(id)
                .map(FullSubevent::getAge)
                .onErrorReturn((throwable) -> 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(age -> {
                    if (age != null) {
                        view.setAgeForEvent(age);
                    } else {
                        view.setAgeForEvent(0);
                    }
                });
        compositeSubscription.add(subscribe);
    }

    private void loadDescription(long subeventId) {
        Single<Description> single = loader.loadDescription(subeventId)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle();
        // toSingle turns the loaded stream into one value; errors are dropped and the view keeps
        // whatever description it had.
        Subscription subscribe = single.subscribe(view::setDescription, throwable -> {
            // errors are ignored
        })    ;
        compositeSubscription.add(subscribe);
    }

    /**
     * Prefers the end date; when the end string is null or empty it falls back to the start date
     * before formatting.
     */
    private String getDateString(SubEvent subEvent) {
        String dateAsString = subEvent.getEndDateAsString();
        if (TextUtils.isEmpty(dateAsString)) {
            dateAsString = subEvent.getDateAsString();
        }
        return DateFormatter.formatServerDateToDisplayString(dateAsString);
    }

    @EventType
    private int getSubeventType(SubEvent subEvent) {
        // Matches getDateString, which shows the end date whenever one exists.
        return subEvent.getEndDate() != null ? OPEN : REAL;
    }

    @Override
    public void venueInfoClick() {
        if(currentSubevent != null) {
            view.openVenueInfo(currentSubevent.getVenue().getId());
        }
    }

    @Override
    public void showEticketInfo() {
        EventBus.getDefault().post(new StartFragmentEvent(EticketFragment.getInstance(true),
                StartFragmentEvent.FragmentAction.REPLACE, true));
    }

    @Override
    public void addTickets() {
        if(currentSubevent != null) {
            StartFragmentEvent event = new StartFragmentEvent(
                    AddTicketFragment.getInstance(currentSubevent.getId()),
                    StartFragmentEvent.FragmentAction.REPLACE, true);
            EventBus.getDefault().post(event);
        } else {
            // With no subevent selected yet, the click is only logged.
            LogUtils.LOGD(TAG, "Current subevent not selected");
        }
    }

    @Override
    public void shareClicked() {
    }

    @Override
    public void setNewSubevent(final SubEvent subevent) {
        // Only the date and venue are refreshed; image, age and description stay as loaded for the
        // first subevent.
        this.currentSubevent = subevent;
        view.setDate(getDateString(currentSubevent), getSubeventType(currentSubevent));
        Venue venue = currentSubevent.getVenue();
        view.setPlace(venue.getTitle());
    }

    @Override
    public void showOtherDate() {
        view.showOtherDateForEvent(currentEvent.getId());
    }

    @Override
    public void bind() {
        //nothing
    }

    @Override
    public void unbind() {
        // clear unsubscribes everything but leaves the composite usable, so loadEventInfo can run
        // again after unbind.
        compositeSubscription.clear();
    }

    /**
     * Lint restricts values annotated with EventType to OPEN or REAL; source retention keeps it
     * out of the compiled class.
     */
    @IntDef({OPEN, REAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }

    /**
     * Signals that the event was found neither locally nor through the loader.
     */
    private static class EventNotFoundException extends Exception {
    }
}
