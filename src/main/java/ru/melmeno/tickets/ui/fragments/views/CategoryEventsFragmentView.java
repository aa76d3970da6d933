/*
 * Single callback that hands a list of events to the screen, plus inherited progress methods.
 */
package ru.melmeno.tickets.ui.fragments.views;

import java.util.List;

import ru.melmeno.tickets.model.Event;

public interface CategoryEventsFragmentView extends PresenterViewBase {

    void showSubevent(List<Event> event);

}
