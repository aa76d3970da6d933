/*
 * Declares presenter operations for a list of events: title search, a changed sort comparator and
 * item clicks.
 */
package ru.melmeno.tickets.ui.fragments.presenters.interfaces;

import android.content.Context;

import ru.melmeno.tickets.utils.comparators.CategoryComparator;

public interface EventsGroupPresenter extends PresenterBase {

    void searchByTitle(String searchQuery);

    void comparatorChanged(final CategoryComparator sort);

    void onItemClick(Context context, long eventId);

}
