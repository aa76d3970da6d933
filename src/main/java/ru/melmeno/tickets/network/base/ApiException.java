/*
 * Checked exception that carries a numeric API error code, which getCode returns.
 */
package ru.melmeno.tickets.network.base;

public class ApiException extends Exception {

    private final int code;

    public ApiException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
