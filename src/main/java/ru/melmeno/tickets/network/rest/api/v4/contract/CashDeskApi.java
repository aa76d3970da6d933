/*
 * Declares the Retrofit endpoints for listing cash desks and their sale options, both keyed by the
 * session.
 */
package ru.melmeno.tickets.network.rest.api.v4.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.melmeno.tickets.network.rest.api.v4.model.BaseModel;

import rx.Observable;

public interface CashDeskApi {
    /**
     * All filters except the session are nullable, and a null filter is left out of the query, so
     * passing all nulls lists every desk.
     */
    @GET("/v4/desks/list")
    public Observable<BaseModel> loadCashDesks(@Query("session") @NonNull String sessionId,
                                               @Query("region_id") @Nullable Long regionId,
                                               @Query("saleoption_id") @Nullable Long saleoptionId,
                                               @Query("accept_cards") @Nullable Boolean acceptCards,
                                               @Query("eticket_possible") @Nullable Boolean eticketPossible,
                                               @Query("bso_possible") @Nullable Boolean bsoPossible);

    @GET("/v4/desks/saleoptions/list")
    public Observable<BaseModel> loadSaleOptions(@Query("session") @NonNull String sessionId);

}
