/*
 * Declares the Retrofit checkout endpoints. They cover listing desks for the cart, setting
 * contacts, choosing payment and sale types, setting delivery, finishing the order, and reading
 * the offer. Most calls send both the session and the user session, so they act on that user's
 * current cart. Each one returns the raw BaseModel.
 */
package ru.melmeno.tickets.network.rest.api.v4.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.melmeno.tickets.network.rest.api.v4.model.BaseModel;

import rx.Observable;

public interface OrderApi {
    /**
     * Lists the desks available for the current cart's order.
     */
    @GET("/v4/cart/desks/list")
    Observable<BaseModel> getDesksForOrder(@Query("session") @NonNull String sessionId,
                                           @Query("user_session") @NonNull String userSession);

    /**
     * Name and email are always sent, while a null phone is left out of the query.
     */
    @GET("/v4/order/contacts/set")
    Observable<BaseModel> setPersonalData(@Query("session") @NonNull String sessionId,
                                          @Query("user_session") @NonNull String userSession,
                                          @Query("name") @NonNull String name,
                                          @Query("email") @NonNull String email,
                                          @Query("phone") @Nullable String phone);

    /**
     * Returns the payment types on offer; the id chosen from them is what setTypeOfPayment sends.
     */
    @GET("/v4/order/typeofpayments/get")
    Observable<BaseModel> getTypeOfPayment(@Query("session") @NonNull String sessionId,
                                           @Query("user_session") @NonNull String userSession);

    /**
     * Returns the sale types on offer; the id chosen from them is what setTypeOfSale sends.
     */
    @GET("/v4/order/typeofsales/get")
    Observable<BaseModel> getTypeOfSale(@Query("session") @NonNull String sessionId,
                                        @Query("user_session") @NonNull String userSession);

    @GET("/v4/order/typeofpayments/set")
    Observable<BaseModel> setTypeOfPayment(@Query("session") @NonNull String sessionId,
                                           @Query("user_session") @NonNull String userSession,
                                           @Query("id") long typeOfPaymentId);

    @GET("/v4/order/typeofsales/set")
    Observable<BaseModel> setTypeOfSale(@Query("session") @NonNull String session,
                                        @Query("user_session") @NonNull String userSession,
                                        @Query("id") long typeOfSaleId);

    /**
     * Only the address is required; a null region, subregion, station or date is omitted from the
     * query.
     */
    @GET("/v4/order/delivery/set")
    Observable<BaseModel> setDelivery(@Query("session") @NonNull String session,
                                      @Query("user_session") @NonNull String userSession,
                                      @Query("address") @NonNull String address,
                                      @Query("region_id") @Nullable Long regionId,
                                      @Query("subregion_id") @Nullable Long subregionId,
                                      @Query("station_id") @Nullable Long stationId,
                                      @Query("date") @Nullable String date);

    /**
     * Completes the order for this user session, and a null referralCode is not sent.
     */
    @GET("/v4/order/finish")
    Observable<BaseModel> finishOrder(@Query("session")
                                      @NonNull String sessionId,
                                      @Query("user_session")
                                      @NonNull String userSession,
                                      @Query("referral_code")
                                      @Nullable String referralCode);

    /**
     * Needs only the session, with no user session.
     */
    @GET("/v4/offers/get")
    Observable<BaseModel> getOffer(@Query("session") String sessionId);
}
