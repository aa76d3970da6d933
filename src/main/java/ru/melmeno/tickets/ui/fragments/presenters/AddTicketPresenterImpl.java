/*
 * Shows one subevent's ticket sectors next to what the user already holds in the basket, and
 * changes the basket one ticket at a time. loadTickets zips the subevent details with the basket,
 * fills the view and builds per-sector basket counts. addTicketIntoBasket and dropTicketInBasket
 * call the basket loader and report a change of one for the sector. All three go through
 * saveTicketCount, which keeps ticketInBasket and the stored preference equal, so the basket
 * button can react when the count crosses between zero and one. Every request joins one
 * CompositeSubscription that unbind clears, and navigation is posted as events on the default
 * EventBus.
 */
package ru.melmeno.tickets.ui.fragments.presenters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.Pair;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.melmeno.tickets.events.StartNewActivityEvent;
import ru.melmeno.tickets.helpers.SharedPrefs;
import ru.melmeno.tickets.model.Basket;
import ru.melmeno.tickets.model.FullSubevent;
import ru.melmeno.tickets.model.SectorForBasket;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.Ticket;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.network.rest.api.v4.ApiException;
import ru.melmeno.tickets.ui.activity.BasketActivity;
import ru.melmeno.tickets.ui.activity.PlaceSelectActivity;
import ru.melmeno.tickets.ui.fragments.presenters.interfaces.AddTicketPresenter;
import ru.melmeno.tickets.ui.fragments.views.AddTicketView;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.DateFormatter;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class AddTicketPresenterImpl implements AddTicketPresenter {

    public static final String TAG = CommonUtils.getTag(AddTicketPresenterImpl.class);

    private final AddTicketView view;
    private final EventsLoader eventsLoader;
    /**
     * Holds every request started here so unbind can cancel them together; clear leaves the
     * composite usable, so later loads can still be added to it.
     */
    private final CompositeSubscription compositeSubscription;
    private final SharedPrefs prefsWrapper;
    private final BasketLoader basketLoader;
    /**
     * Last basket count taken from a server reply; the add and drop handlers compare it with the
     * new count to spot the zero-to-one and one-to-zero transitions, so it is only changed through
     * saveTicketCount.
     */
    private int ticketInBasket = 0;
    /**
     * Stays empty until a loaded venue has an image name, and showSchemeClick depends on it being
     * filled by loadTickets first.
     */
    private String schemeLink = "";

    public AddTicketPresenterImpl(AddTicketView view, EventsLoader eventsLoader, BasketLoader basketLoader, SharedPrefs prefsWrapper) {
        this.view = view;
        this.eventsLoader = eventsLoader;
        this.basketLoader = basketLoader;
        this.prefsWrapper = prefsWrapper;
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void bind() {
    }

    @Override
    public void unbind() {
        // Cancels pending requests so their callbacks stop reaching the view once it goes away.
        compositeSubscription.clear();
    }

    @Override
    public void loadTickets(long idSubevent, long idRegion) {
        this.view.showProgress();
        Single<FullSubevent> subeventSingle = eventsLoader.loadFullSubevent(idSubevent);
        Single<Basket> basketSingle = basketLoader.loadBasket().toSingle();

        // Nothing is shown until both requests succeed; an error from either goes to the single
        // error handler, which hides progress and shows the load error. Results are handled on the
        // main thread because they touch the view.
        compositeSubscription.add(subeventSingle.zipWith(basketSingle, Pair::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    FullSubevent fullSubevent = pair.first;

                    this.view.hideProgress();
                    this.view.setTitle(fullSubevent.getEvent());

                    // If the server date can't be parsed, the date field is left unset; a parsed
                    // fifth of March at 19:30 renders as "05 March 19:30" under an English locale.
                    Date date = DateFormatter.formatServerDate(fullSubevent.getDate());
                    if (date != null) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault());
                        this.view.setDate(dateFormat.format(date));
                    }

                    Venue venue = fullSubevent.getVenue();
                    if (venue != null) {
                        this.view.setVenueTitle(venue.getTitle());

                        String imageName = venue.getImage();
                        // A venue without an image hides the scheme button and leaves schemeLink
                        // unchanged.
                        if (TextUtils.isEmpty(imageName)) {
                            this.view.showSchemeButton(false);
                        } else {
                            this.view.showSchemeButton(true);
                            schemeLink = "http://media.venues.example/venue/" + imageName;
                        }
                    }
                    this.view.setImage(fullSubevent.getImage());

                    Basket userTickets = pair.second;

                    int currentTicketCount = userTickets.getCount();
                    saveTicketCount(currentTicketCount);

                    // The button is only switched on here, never off, so a count of zero leaves
                    // the view's current state alone.
                    if (currentTicketCount > 0) {
                        this.view.toggleBasketButton(true);
                    }

                    showTickets(userTickets, fullSubevent);
                }, throwable -> {
                    this.view.hideProgress();
                    this.view.showErrorLoadTickets();
                }));
    }

    @Override
    public void addTicketIntoBasket(long sectorId, int countTicket, long subeventId, float ticketListPrice) {
        this.view.showProgress();

        compositeSubscription.add(basketLoader.addAdmissionTicket(subeventId, sectorId, ticketListPrice, countTicket)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .subscribe(userTickets -> {
                    this.view.hideProgress();

                    int currentCountInBasket = userTickets.getCount();

                    // Only the step from an empty basket to exactly one ticket turns the button
                    // on: with ticketInBasket 0 and a reply count of 1 it is enabled.
                    if (this.ticketInBasket == 0 && currentCountInBasket == 1) {
                        this.view.toggleBasketButton(true);
                    }

                    // Saved after the comparison so the check above sees the previous count.
                    saveTicketCount(currentCountInBasket);

                    this.view.updateInChartCount(sectorId, 1);
                }, throwable -> {
                    this.view.hideProgress();

                    // An ApiException's message is passed to the view for display; any other
                    // failure gets the generic error.
                    if (throwable instanceof ApiException) {
                        ApiException exception = (ApiException) throwable;
                        this.view.showApiErrorMessage(exception.getMessage());
                    } else {
                        this.view.showUnknownError();
                    }
                }));
    }

    @Override
    public void dropTicketInBasket(long sectorId, int countTicket, long subeventId) {
        this.view.showProgress();

        // Picks the first basket ticket of the given subevent and sector, then deletes it
        Observable<Long> userTickets = this.basketLoader.loadBasket()
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .map(Basket::getSubevents)
                .flatMap(Observable::from)
                .filter(subEvent -> subEvent.getId().equals(subeventId))
                .first()
                .map(SubEvent::getSectorList)
                .flatMap(Observable::from)
                .filter(sectorForBasket -> Long.valueOf(sectorId).equals(sectorForBasket.getId()))
                .first()
                .flatMap(sectorForBasket -> {
                    // An empty ticket list becomes an error. If no subevent or sector matched,
                    // first() already fails with its own error, so every such case reaches the
                    // same handler and shows the unknown error.
                    List<Ticket> tickets = sectorForBasket.getTickets();
                    if (tickets.isEmpty()) {
                        return Observable.<Ticket>error(new Exception("Ticket list is empty"));
                    } else {
                        return Observable.from(tickets);
                    }
                })
                .first()
                .map(Ticket::getTicketId)
                .observeOn(CacheThreadPool.getNetworkScheduler());

        // The chosen ticket id is deleted on the network scheduler and the reply is moved to the
        // main thread. doOnSuccess updates the count and button before the subscribe handler
        // adjusts the sector counter.
        Subscription subscription = userTickets.flatMap(basketLoader::deleteTicketRx)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .doOnSuccess(userTicketsResult -> {
                    int currentCountInBasket = userTicketsResult.getCount();
                    // Mirrors the add path: the button is turned off only when the count goes from
                    // one to zero.
                    if (this.ticketInBasket == 1 && currentCountInBasket == 0) {
                        this.view.toggleBasketButton(false);
                    }
                    saveTicketCount(currentCountInBasket);
                })
                .subscribe(userTicketsResult -> {
                    this.view.hideProgress();

                    this.view.updateInChartCount(sectorId, -1);
                }, throwable -> {
                    this.view.hideProgress();
                    this.view.showUnknownError();
                });

        compositeSubscription.add(subscription);
    }

    @Override
    public void showTicketWithPlace(Context context, long subeventId, long sectorId, String sectorName, int freeLeftCount) {
        // The intent is posted as a StartNewActivityEvent instead of being started here, so
        // whichever subscriber receives the event launches the activity.
        Intent intent = PlaceSelectActivity.getCallingIntent(context, subeventId, sectorId, sectorName, freeLeftCount);
        EventBus.getDefault().post(new StartNewActivityEvent(intent));
    }

    @Override
    public void goToBasket(Context context) {
        Intent basketIntent = BasketActivity.getActivityIntent(context);
        EventBus.getDefault().post(new StartNewActivityEvent(basketIntent));
    }

    @Override
    public void showSchemeClick() {
        // Calling this before a load has built a link throws IllegalStateException; loadTickets
        // only shows the scheme button when it also sets the link.
        if (TextUtils.isEmpty(schemeLink)) {
            throw new IllegalStateException("Scheme link is null");
        }
        this.view.openScheme(schemeLink);
    }

    private void showTickets(Basket userTickets, FullSubevent fullSubevent) {
        this.view.hideProgress();

        // Finds this subevent in the basket by id; the first match wins and the search stops
        // there.
        SubEvent inBasketSubevent = null;
        for (SubEvent chartItem : userTickets.getSubevents()) {
            if (fullSubevent.getId().equals(chartItem.getId())) {
                inBasketSubevent = chartItem;
                break;
            }
        }
        LongSparseArray<Integer> inChartTicketsCount;
        if (inBasketSubevent != null) {
            List<SectorForBasket> sectorForBasketList = inBasketSubevent.getSectorList();
            inChartTicketsCount = new LongSparseArray<>(sectorForBasketList.size());
            for (SectorForBasket sectorForBasket : sectorForBasketList) {
                // Maps each sector id to the number of tickets the basket holds in it, so a sector
                // with three basket tickets maps to 3.
                inChartTicketsCount.put(sectorForBasket.getId(), sectorForBasket.getTickets().size());
            }
        } else {
            // When the basket has nothing for this subevent, an empty map is passed rather than
            // null.
            inChartTicketsCount = new LongSparseArray<>(0);
        }
        this.view.setTickets(fullSubevent, inChartTicketsCount);
    }

    private void saveTicketCount(int ticketCount) {
        this.ticketInBasket = ticketCount;
        prefsWrapper.putCurrentTicketCount(ticketCount);
    }
}
