/*
 * Declares presenter operations for venue info: loading it by venue id, item clicks, and showing
 * the map and scheme.
 */
package ru.melmeno.tickets.ui.fragments.presenters.interfaces;

import android.content.Context;

public interface VenueInfoPresenter extends PresenterBase {

    void startLoadVenueInfo(long venueId);

    void onItemClick(long eventId);

    void showMap(Context context, long venueId);

    void onShowScheme(String url);
}
