/*
 * Immutable result of loading sub-regions, holding a success flag, a message and the list. Only a
 * full constructor exists, so a failure event holds whatever list the caller passes, with no null
 * check.
 */
package ru.melmeno.tickets.events;

import java.util.List;

import ru.melmeno.tickets.model.SubRegion;

public class SubRegionsLoadedEvent {

    private final String message;
    private final boolean isSuccess;
    private final List<SubRegion> subRegions;

    public SubRegionsLoadedEvent(final boolean isSuccess,
                                 final String message,
                                 final List<SubRegion> subRegions) {
        this.message = message;
        this.isSuccess = isSuccess;
        this.subRegions = subRegions;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public List<SubRegion> getSubRegions() {
        return subRegions;
    }

}
