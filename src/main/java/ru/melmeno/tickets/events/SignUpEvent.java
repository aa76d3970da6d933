package ru.melmeno.tickets.events;

/**
 * Outcome of a registration; the message is the server's text.
 */
public class SignUpEvent {

    private final boolean isSuccess;
    private final String message;

    public SignUpEvent(final boolean isSuccess, final String message) {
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
