/*
 * Turns a server response envelope into a typed result. Each handler checks the envelope's code.
 * On success it parses the message string as JSON with the shared Gson instance. Otherwise it
 * emits an ApiException built from that code and message.
 */
package ru.melmeno.tickets.network.rest.api.v4;

import com.google.gson.Gson;

import java.util.List;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.network.rest.api.v4.model.BaseModel;

import rx.Observable;

abstract class BaseLoader {

    private final Gson gson;

    protected BaseLoader(Gson gson) {
        this.gson = gson;
    }

    <F> Observable<F> handleResult(BaseModel baseModel, Class<F> responseType) {
        // fromCallable defers the check until subscription, so a thrown ApiException reaches the
        // subscriber as onError instead of propagating to the caller.
        return Observable.fromCallable(() -> {

            // code 1 means success, the message then holds the JSON payload
            if (baseModel.getCode() != GlobalConstants.ErrorCode.SUCCESS) {
                throw new ApiException(baseModel.getCode(), baseModel.getMessage());

            } else {
                String jsonResponse = baseModel.getMessage();
                // A null message makes Gson return null rather than throw.
                return gson.fromJson(jsonResponse, responseType);
            }
        });
    }

    <F> Observable<List<F>> handleListResult(BaseModel baseModel, Class<F> responseType) {
        return Observable.fromCallable(() -> {

            if (baseModel.getCode() != GlobalConstants.ErrorCode.SUCCESS) {
                throw new ApiException(baseModel.getCode(), baseModel.getMessage());

            } else {
                String jsonResponse = baseModel.getMessage();
                // A plain Class cannot carry List's element type after erasure, so
                // ListParametrizedType built from responseType tells Gson what to create for each
                // element.
                final List<F> array = gson.fromJson(jsonResponse,
                                                    new ListParametrizedType(responseType));
                return array;
            }
        });
    }

}
