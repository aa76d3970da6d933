/*
 * Implements basket operations over the v4 API. Each method reads the user and frontend sessions
 * when it is invoked, not on subscription, and calls the matching BasketApi endpoint. It then
 * unwraps the envelope through the inherited handleResult. Calls that return a basket map the
 * BasketModel to a Basket. A non-success code therefore arrives as an ApiException on the
 * Observable's error path. Nothing is stored beyond the three collaborators.
 */
package ru.melmeno.tickets.network.rest.api.v4;

import com.google.gson.Gson;

import ru.melmeno.tickets.model.Basket;
import ru.melmeno.tickets.network.rest.BasketRestLoader;
import ru.melmeno.tickets.network.rest.api.v4.contract.BasketApi;
import ru.melmeno.tickets.network.rest.api.v4.mappers.BasketMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.Mapper;
import ru.melmeno.tickets.network.rest.api.v4.model.BasketModel;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;

public class BasketLoaderV4 extends BaseLoader implements BasketRestLoader {

    private final SessionProvider sessionProvider;
    private final BasketApi basketApi;


    /**
     * The Gson instance goes to BaseLoader, which uses it to parse every success payload.
     */
    public BasketLoaderV4(SessionProvider sessionProvider, BasketApi basketApi, Gson gson) {
        super(gson);
        this.sessionProvider = sessionProvider;
        this.basketApi = basketApi;
    }


    /**
     * Adds `count` admission tickets at `price` for the sector and subevent, and emits the whole
     * updated basket rather than only the added items.
     */
    @Override
    public Observable<Basket> addTicketWithAdmission(long sectorId, long subeventId, int price, int count) {
        return basketApi
                .addTicketWithAdmission(sessionProvider.getUserSession(), sessionProvider.getFrontendSession(), sectorId, subeventId, price, count)
                .flatMap(baseModel -> handleResult(baseModel, BasketModel.class))
                .map(this::convertBasket);
    }

    /**
     * Adds one specific ticket, identified by ticketId within the sector and subevent, and emits
     * the updated basket.
     */
    @Override
    public Observable<Basket> addTicket(long sectorId, long subeventId, long ticketId) {
        return basketApi
                .addTicket(sessionProvider.getUserSession(), sessionProvider.getFrontendSession(), sectorId, subeventId, ticketId)
                .flatMap(baseModel -> handleResult(baseModel, BasketModel.class))
                .map(this::convertBasket);
    }

    /**
     * Fetches the current basket without changing it, going through the same unwrap-and-map steps.
     */
    @Override
    public Observable<Basket> loadBasket() {
        return basketApi
                .loadBasket(sessionProvider.getUserSession(), sessionProvider.getFrontendSession())
                .flatMap(baseModel -> handleResult(baseModel, BasketModel.class))
                .map(this::convertBasket);
    }

    /**
     * Removes the given ticket and emits the basket that remains.
     */
    @Override
    public Observable<Basket> removeTicket(long ticketId) {
        return basketApi
                .removeTicket(sessionProvider.getUserSession(), sessionProvider.getFrontendSession(), ticketId)
                .doOnNext(baseModel -> CommonUtils.logThread("temoveTicket.doOnNext"))
                .flatMap(baseModel -> handleResult(baseModel, BasketModel.class))
                .map(this::convertBasket);
    }

    /**
     * The success payload is parsed as a JSON boolean rather than a basket, so no mapper is
     * involved.
     */
    @Override
    public Observable<Boolean> clearBasket() {
        return basketApi
                .clearBasket(sessionProvider.getUserSession(), sessionProvider.getFrontendSession())
                .flatMap(baseModel -> handleResult(baseModel, Boolean.class))
                .map(Boolean::booleanValue);
    }

    /**
     * Builds a new BasketMapper on each call. Being final, it keeps subclasses from changing how
     * models become baskets.
     */
    final Basket convertBasket(BasketModel basketModel) {
        Mapper<BasketModel, Basket> mapper = new BasketMapper();
        return mapper.map(basketModel);
    }


}
