package ru.melmeno.tickets.network.entity.base;

/**
 * Envelope of a v3 response: code 1 means success, and message holds the payload of type T.
 */
public class RestEntity<T> {

    private int code;

    private T message;

    public int getCode() {
        return code;
    }

    public T getMessage() {
        return message;
    }
}
