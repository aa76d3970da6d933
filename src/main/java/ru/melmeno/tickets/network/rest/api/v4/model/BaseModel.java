package ru.melmeno.tickets.network.rest.api.v4.model;

/**
 * Response envelope of every v4 call. BaseModelDeserializer builds it: code 1 means success and the
 * message then holds the payload as raw JSON text, otherwise the message is the error text.
 */
public class BaseModel {

    private final int code;

    private final String message;

    public BaseModel(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
