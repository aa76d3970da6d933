/*
 * Declares what a presenter can push to an add-ticket screen: a subevent with prices keyed by long
 * id, per-group counts, event header fields, error states, the basket button state, and an
 * optional scheme button and link.
 */
package ru.melmeno.tickets.ui.fragments.views;

import android.util.LongSparseArray;

import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.FullSubevent;

public interface AddTicketView extends PresenterViewBase {

    void setTickets(FullSubevent subevent, LongSparseArray<Integer> prices);

    void updateInChartCount(Long priceGroupId, int count);

    void showErrorLoadTickets();

    void showApiErrorMessage(String text);

    void showUnknownError();

    void toggleBasketButton(boolean isEnable);

    void setTitle(Event event);

    void setDate(String date);

    void setImage(String url);

    void setVenueTitle(String venueTitle);

    void showSchemeButton(boolean visible);

    void openScheme(String schemeUrl);
}
