/*
 * Immutable pair of a success flag and a message, both fixed by the constructor with no setters;
 * the message is passed through unchecked and may be null.
 */
package ru.melmeno.tickets.events;

/**
 * Outcome of loading the cash desks.
 */
public class CashDesksLoadedEvent {

    private final boolean isSuccess;
    private final String message;

    public CashDesksLoadedEvent(final boolean isSuccess, final String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
