/*
 * Callbacks to show venue details, open a scheme by URL, or report a load failure.
 */
package ru.melmeno.tickets.ui.fragments.views;

import ru.melmeno.tickets.model.Venue;

public interface VenueInfoView extends PresenterViewBase{

    void showVenueInfo(Venue venue);

    void showScheme(String schemeUrl);

    void showErrorLoadMessage();

}
