/*
 * Immutable result of a ticket removal, carrying a success flag, a message and the id of the
 * ticket it concerns; the constructor stores its arguments as given.
 */
package ru.melmeno.tickets.events;

public class DropTicketEvent {

    private final boolean isSuccess;
    private final String message;
    private final long ticketId;

    public DropTicketEvent(final boolean isSuccess, final String message, final long ticketId) {
        this.isSuccess = isSuccess;
        this.message = message;
        this.ticketId = ticketId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public long getTicketId() {
        return ticketId;
    }
}
