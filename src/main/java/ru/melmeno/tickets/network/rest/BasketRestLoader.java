/*
 * Rx contract for the basket: add a ticket by ids or an admission by price and count, remove a
 * ticket, load, and clear.
 */
package ru.melmeno.tickets.network.rest;

import ru.melmeno.tickets.model.Basket;

import rx.Observable;

public interface BasketRestLoader {

    public Observable<Basket> addTicket(long sectorId, long subeventId, long ticketId);

    public Observable<Basket> removeTicket(long ticketId);

    public Observable<Basket> addTicketWithAdmission(long sectorId, long subeventId, int price, int count);

    public Observable<Basket> loadBasket();

    public Observable<Boolean> clearBasket();

}
