package ru.melmeno.tickets.network.rest;

import ru.melmeno.tickets.model.Basket;

import rx.Observable;

public interface BasketRestLoader {

    public Observable<Basket> addTicket(long eventId, long venueId, long ticketId);

    public Observable<Basket> removeTicket(long ticketId);

    public Observable<Basket> addTicketWithAdmission(long eventId, long venueId, int categoryId, int count);

    public Observable<Basket> loadBasket();

    public Observable<Boolean> clearBasket();

}
