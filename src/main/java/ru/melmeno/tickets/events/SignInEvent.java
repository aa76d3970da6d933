package ru.melmeno.tickets.events;

/**
 * Outcome of a sign-in; the message is the server's text.
 */
public class SignInEvent {

    private final boolean isSuccess;
    private final String message;

    public SignInEvent(final boolean isSuccess, final String message) {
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
