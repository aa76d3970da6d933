/*
 * Declares presenter operations for an event detail screen. loadEventInfo takes a nullable
 * subevent id, and the other methods react to user actions.
 */
package ru.melmeno.tickets.ui.fragments.presenters.interfaces;

import android.support.annotation.Nullable;

import ru.melmeno.tickets.model.SubEvent;

public interface DetailFragmentPresenter extends PresenterBase {

    void loadEventInfo(long eventId, @Nullable Long subEventId);

    void shareClicked();

    void showEticketInfo();

    void showOtherDate();

    void venueInfoClick();

    void addTickets();

    void setNewSubevent(SubEvent subEvent);
}
