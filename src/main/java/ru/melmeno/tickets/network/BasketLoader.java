/*
 * Exposes basket operations as thin pass-throughs to the REST loader, returning Observables that
 * the caller subscribes to. The older delete path subscribes itself instead. It runs the request
 * on the network scheduler and reports success or failure on the main thread through a
 * DropTicketEvent on the default EventBus. On that path, failures are turned into a message and
 * code by handleException.
 */
package ru.melmeno.tickets.network;

import android.support.v4.util.Pair;

import de.greenrobot.event.EventBus;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.events.DropTicketEvent;
import ru.melmeno.tickets.model.Basket;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.base.BaseLoader;
import ru.melmeno.tickets.network.rest.BasketRestLoader;
import ru.melmeno.tickets.network.rest.api.v4.ApiException;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BasketLoader extends BaseLoader {

    private final BasketRestLoader basketRestLoader;

    public BasketLoader(BasketRestLoader loader, SessionProvider sessionProvider, DaoSession daoSession) {
        super(sessionProvider, daoSession);
        basketRestLoader = loader;
    }


    public Observable<Basket> loadBasket() {
        return basketRestLoader.loadBasket();
    }

    public Observable<Basket> addAdmissionTicket(long eventId, long ticketCategoryId, float price, int qty) {
        // The REST call takes the category id before the event id. The price is cast to int,
        // dropping any fraction: 149.99 becomes 149.
        return basketRestLoader.addTicketWithAdmission(ticketCategoryId, eventId, (int) price, qty);
    }

    public Observable<Basket> addTicketWithPlace(long eventId, long seatId, long ticketCategoryId) {
        return basketRestLoader.addTicket(seatId, eventId, ticketCategoryId);
    }

    @Deprecated
    public void deleteTicket(final long id) {
        // The subscription is not returned, so the caller cannot cancel it. The result arrives
        // only as an event carrying the ticket id, which lets listeners match it to their request.
        basketRestLoader.removeTicket(id)
                .subscribeOn(CacheThreadPool.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(basket -> EventBus.getDefault().post(new DropTicketEvent(true, "Success", id)),
                        throwable -> {
                            // Only the message reaches the event; the error code from
                            // handleException is dropped here.
                            Pair<String, Integer> error = handleException(throwable);
                            EventBus.getDefault().post(new DropTicketEvent(false, error.first,
                                    id));
                        });
    }

    /**
     * Sends the same request as deleteTicket, but leaves threading and error handling to the
     * subscriber.
     */
    public Observable<Basket> deleteTicketRx(long id) {
        return basketRestLoader.removeTicket(id);
    }


    /**
     * API errors carry their server code. Any other failure gets ErrorCode.INTERNAL_ERROR, and its
     * message may be null.
     */
    private Pair<String, Integer> handleException(Throwable throwable) {
        String message;
        int code = GlobalConstants.ErrorCode.INTERNAL_ERROR;
        if (throwable instanceof ApiException) {
            // Example: an ApiException with code 5 yields the pair ("Error response from server,
            // code - 5", 5).
            message = "Error response from server, code - " + ((ApiException) throwable).getErrorCode();
            code = ((ApiException) throwable).getErrorCode();
        } else {
            throwable.printStackTrace();
            message = throwable.getMessage();
        }
        return new Pair<>(message, code);
    }
}
