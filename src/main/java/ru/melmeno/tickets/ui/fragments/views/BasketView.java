/*
 * Callbacks a presenter uses to show a basket, signal count changes, and report load or
 * ticket-removal failures.
 */
package ru.melmeno.tickets.ui.fragments.views;

import ru.melmeno.tickets.model.Basket;

public interface BasketView extends PresenterViewBase {
    void setBasket(Basket basket);

    void ticketCountChanged();

    void showErrorLoadBasket();

    void showErrorDropTicket();
}
