package ru.melmeno.tickets.ui.fragments.presenters.interfaces;

import android.content.Context;

/**
 * Presenter for venue information, the venue map and the hall scheme opened by URL.
 */
public interface VenueInfoPresenter extends PresenterBase {

    void startLoadVenueInfo(long eventId);

    void onItemClick(long venueId);

    void showMap(Context context, long venueId);

    void onShowScheme(String url);
}
