/*
 * Immutable holder for a response's message, timestamp, code and api fields.
 */
package ru.melmeno.tickets.network.base;

import android.support.annotation.NonNull;

public class CommonResponse {

    private final String message;
    private final long ts;
    private final int cod;
    private final String api;


    public CommonResponse(String message, long ts, int cod, String api) {
        this.message = message;
        this.ts = ts;
        this.cod = cod;
        this.api = api;
    }

    /**
     * A null message is returned as an empty string, so callers can use it without checking for
     * null.
     */
    @NonNull
    public String getMessage() {
        return null == message ? "" : message;
    }

    public long getTs() {
        return ts;
    }

    public int getCod() {
        return cod;
    }

    public String getApi() {
        return api;
    }
}
