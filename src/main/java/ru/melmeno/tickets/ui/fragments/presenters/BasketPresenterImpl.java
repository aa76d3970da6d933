/*
 * Drives the basket screen: each operation builds an RxJava chain whose result reaches the view on
 * the Android main thread. Loading, single-ticket deletion and whole-sub-event deletion all end in
 * a fresh Basket. That basket goes to one shared success action, which stores the ticket count and
 * refreshes the view. Every subscription joins one composite, so unbind cancels work still in
 * flight and the presenter can start new requests afterwards.
 */
package ru.melmeno.tickets.ui.fragments.presenters;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.helpers.SharedPrefs;
import ru.melmeno.tickets.model.Basket;
import ru.melmeno.tickets.model.SectorForBasket;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.Ticket;
import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.ui.fragments.presenters.interfaces.BasketPresenter;
import ru.melmeno.tickets.ui.fragments.views.BasketView;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class BasketPresenterImpl implements BasketPresenter {
    private static final String TAG = CommonUtils.getTag(BasketPresenterImpl.class);

    private final BasketView view;
    private final BasketLoader basketLoader;
    /**
     * Holds every active request so unbind can cancel them together.
     */
    private final CompositeSubscription compositeSubscription;
    private final SharedPrefs prefs;

    public BasketPresenterImpl(final BasketView view, final BasketLoader basketLoader, final SharedPrefs sharedPrefs) {
        this.view = view;
        this.basketLoader = basketLoader;
        this.compositeSubscription = new CompositeSubscription();
        this.prefs = sharedPrefs;
    }

    @Override
    public void bind() {

    }

    @Override
    public void unbind() {
        // Unlike unsubscribe, clear leaves the composite able to accept later subscriptions.
        compositeSubscription.clear();
    }

    @Override
    public void loadBasket() {
        view.showProgress();
        // toSingle fails the chain unless the loader emits exactly one basket, so that case also
        // reaches the error handler.
        final Subscription basketSubscription = basketLoader.loadBasket()
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSuccessSubscriber(), throwable -> {
                    view.hideProgress();
                    view.showErrorLoadBasket();
                });
        compositeSubscription.add(basketSubscription);
    }

    @Override
    public void deleteTicket(final long ticketId) {
        // The delete call emits the updated basket, so the same success action applies.
        final Subscription deleteTicket = basketLoader.deleteTicketRx(ticketId)
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSuccessSubscriber(), throwable -> {
                    view.hideProgress();
                    view.showErrorDropTicket();
                });

        compositeSubscription.add(deleteTicket);
    }

    @Override
    public void deleteSubEventTickets(final SubEvent basketSubevent) {
        view.showProgress();
        // Flattens the sub-event's sectors into one list of ticket ids, built on the background
        // scheduler.
        final Observable<Long> ticketIdForDelete = Observable.fromCallable(() -> {
            final List<SectorForBasket> sectorList = basketSubevent.getSectorList();
            List<Long> ticketIdsForDelete = new ArrayList<>(sectorList.size());
            for (SectorForBasket sectorForBasket : sectorList) {
                final List<Ticket> tickets = sectorForBasket.getTickets();
                for (Ticket ticket : tickets) {
                    ticketIdsForDelete.add(ticket.getTicketId());
                }
            }
            return ticketIdsForDelete;
        })
                .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                .flatMap(Observable::from)
                .observeOn(CacheThreadPool.getNetworkScheduler());

        // Example: sectors holding 3 and 2 tickets give 5 delete requests. toList waits for all 5
        // before a single basket reload, and any failed delete skips the reload and shows the drop
        // error.
        final Subscription resultSubscription = ticketIdForDelete.flatMap(basketLoader::deleteTicketRx)
                .toList()
                .flatMap(s -> basketLoader.loadBasket())
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSuccessSubscriber(), throwable -> {
                    view.hideProgress();
                    view.showErrorDropTicket();
                });

        compositeSubscription.add(resultSubscription);
    }

    private Action1<Basket> createSuccessSubscriber() {
        return basket -> {
            // The count is stored before ticketCountChanged is signalled, so anything that reads
            // it from prefs on that signal sees the new value.
            prefs.putCurrentTicketCount(basket.getCount());
            view.ticketCountChanged();
            view.hideProgress();
            view.setBasket(basket);
        };
    }
}
