/*
 * Immutable search command holding a text and whether the search should start or be cancelled.
 */
package ru.melmeno.tickets.events;

import android.support.annotation.NonNull;

public class SearchEvent {

    public enum SearchState {
        START_SERACH,
        CANSEL_SEARCH
    }

    private final String eventTitle;
    private final SearchState searchState;

    public SearchEvent(@NonNull final String orderNumber,
                       @NonNull final SearchState searchState) {
        // The orderNumber argument is stored as eventTitle, and getEventTitle returns it.
        this.eventTitle = orderNumber;
        this.searchState = searchState;
    }

    @NonNull
    public String getEventTitle() {
        return eventTitle;
    }

    @NonNull
    public SearchState getSearchState() {
        return searchState;
    }
}
