/*
 * Declares the Retrofit endpoint that lists regional frontends for the given session.
 */
package ru.melmeno.tickets.network.rest.api.v4.contract;

import android.support.annotation.NonNull;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.melmeno.tickets.network.rest.api.v4.model.BaseModel;

import rx.Observable;

public interface FrontendApi {
    @GET("/v4/frontends/regional/list")
    public Observable<BaseModel> loadFrontends(@Query("session") @NonNull String session);


}
