/*
 * Declares presenter operations for choosing tickets by sector. It loads them for a subevent and
 * region, adds them to or drops them from the basket, and navigates onward.
 */
package ru.melmeno.tickets.ui.fragments.presenters.interfaces;

import android.content.Context;

public interface AddTicketPresenter extends PresenterBase {

    void loadTickets(long subeventId, long regionId);

    void addTicketIntoBasket(long sectorId, int count, long subeventId, float price);

    void dropTicketInBasket(long sectorId, int count, long subeventId);

    void showTicketWithPlace(Context context, long subeventId, long sectorId, String sectorName, int freeCount);

    void goToBasket(Context context);

    void showSchemeClick();
}
