package ru.melmeno.tickets.ui.fragments.presenters.interfaces;

import android.content.Context;

/**
 * Presenter for adding tickets to the basket, by count and category or by a specific place.
 */
public interface AddTicketPresenter extends PresenterBase {

    void loadTickets(long eventId, long subeventId);

    void addTicketIntoBasket(long subEventId, int placeCount, long categoryId, float price);

    void dropTicketInBasket(long subEventId, int placeCount, long categoryId);

    void showTicketWithPlace(Context context, long eventId, long subeventId, String queueNumber, int categoryId);

    void goToBasket(Context context);

    void showSchemeClick();
}
