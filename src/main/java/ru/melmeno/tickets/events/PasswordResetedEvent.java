/*
 * Immutable carrier of a success flag and a message, both set once in the constructor and never
 * changed; the message is not checked for null.
 */
package ru.melmeno.tickets.events;

/**
 * Outcome of a password reset request.
 */
public class PasswordResetedEvent {

    private final boolean isSuccess;
    private final String message;

    public PasswordResetedEvent(final boolean isSuccess, final String message) {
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
