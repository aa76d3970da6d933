/*
 * Declares presenter operations that load tickets for a subevent and add one ticket.
 */
package ru.melmeno.tickets.ui.fragments.presenters.interfaces;

public interface SelectPlacePresenter extends PresenterBase {

    void loadTickets(long eventId, long subeventId);

    void addTicket(long subEventId, long ticketId, long categoryId);
}
