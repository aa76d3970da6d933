/*
 * Holds the numeric error code the server returned alongside its message, so callers can branch on
 * the code after a request fails.
 */
package ru.melmeno.tickets.network.rest.api.v4;

public final class ApiException extends Exception {

    public static final int NO_EVENTS = -40;
    public static final int EVENTS_IS_ENDED = -41;
    public static final int NO_TICKETS = -42;
    public static final int LIMIT_IS_EXCEEDED = -43;
    public static final int NOT_EVENTS_FOR_THIS_DATE = -44;
    public static final int INCORRECT_SESSION = -98;
    public static final int INCORRECT_ACCOUNT = -97;
    /**
     * NOT_FOUND is zero, while every other code here is negative.
     */
    public static final int NOT_FOUND = 0;
    public static final int NO_PERMISSION = -140;

    public static final int PASSWPORD_IS_NEEDED = -119;
    public static final int TICKET_IS_LESS = -6;
    public static final int DATA_IS_INVALID = -200;
    public static final int ERROR_OPERATION = -250;
    public static final int ACTION_IMPOSSIBLE = -251;
    public static final int WRONG_AMOUNT = -261;
    public static final int ERROR_ORDER = -281;


    public static final int PERSISTENT_EXCEPTION = -499;
    public static final int UNHANDLED_EXCEPTION = -500;

    private final int errorCode;

    /**
     * Package-private, so only this package can create it; BaseLoader passes the failed envelope's
     * code and message straight through.
     */
    ApiException(final int errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * May be any code the server sent, not necessarily one of the constants above.
     */
    public int getErrorCode() {
        return errorCode;
    }


}
