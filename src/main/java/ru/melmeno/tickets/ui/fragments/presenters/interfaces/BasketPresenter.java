/*
 * Declares presenter operations that load the basket and remove tickets one at a time or per
 * subevent.
 */
package ru.melmeno.tickets.ui.fragments.presenters.interfaces;

import ru.melmeno.tickets.model.SubEvent;

public interface BasketPresenter extends PresenterBase {

    void loadBasket();

    void deleteTicket(long ticketId);

    void deleteSubEventTickets(SubEvent subEvent);
}
