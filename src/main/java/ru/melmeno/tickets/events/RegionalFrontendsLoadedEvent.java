package ru.melmeno.tickets.events;

import java.util.Collections;
import java.util.List;

import ru.melmeno.tickets.model.Frontend;

/**
 * Immutable result of loading the frontends for a region, holding a success flag, a message and
 * the list. Besides the full constructor, two shortcuts build the usual success and failure cases.
 */
public class RegionalFrontendsLoadedEvent {

    private final String message;
    private final boolean isSuccess;
    private final List<Frontend> regionalFrontends;

    public RegionalFrontendsLoadedEvent(final boolean isSuccess,
                                        final String message,
                                        final List<Frontend> regionalFrontends) {
        this.message = message;
        this.isSuccess = isSuccess;
        this.regionalFrontends = regionalFrontends;
    }

    /**
     * Success shortcut that sets the flag to true and fixes the message to "Success".
     */
    public RegionalFrontendsLoadedEvent(final List<Frontend> regionalFrontends) {
        this(true, "Success", regionalFrontends);
    }

    /**
     * Failure shortcut that sets the flag to false and supplies an empty list, so
     * getRegionalFrontends never returns null here; that list is immutable, so callers cannot add
     * to it.
     */
    public RegionalFrontendsLoadedEvent(final String message) {
        this(false, message, Collections.emptyList());
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public List<Frontend> getRegionalFrontends() {
        return regionalFrontends;
    }

}
