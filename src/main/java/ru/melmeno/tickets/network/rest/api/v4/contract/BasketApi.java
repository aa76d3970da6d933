/*
 * Declares the Retrofit cart endpoints. Every call is a GET that carries both the user session and
 * the session as query parameters. Each one returns the raw BaseModel for the caller to unwrap.
 */
package ru.melmeno.tickets.network.rest.api.v4.contract;

import android.support.annotation.NonNull;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.melmeno.tickets.network.rest.api.v4.model.BaseModel;

import rx.Observable;

public interface BasketApi {
    @GET("/v4/cart/get")
    public Observable<BaseModel> loadBasket(@Query("user_session") @NonNull String userSession, @Query("session") @NonNull String session);

    /**
     * Adds tickets by sector, subevent, price and count rather than by a chosen ticket; it shares
     * its path with addTicket and differs only in the query parameters.
     */
    @GET("/v4/cart/add")
    public Observable<BaseModel> addTicketWithAdmission(@Query("user_session") @NonNull String userSession,
                                                        @Query("session") @NonNull String session,
                                                        @Query("sector_id") long sectorId,
                                                        @Query("subevent_id") long subeventId,
                                                        @Query("price") int price,
                                                        @Query("count") int count);

    /**
     * Adds one specific ticket, identified by ticketId, in the given sector and subevent.
     */
    @GET("/v4/cart/add")
    public Observable<BaseModel> addTicket(@Query("user_session") @NonNull String userSession,
                                           @Query("session") @NonNull String session,
                                           @Query("sector_id") long sectorId,
                                           @Query("subevent_id") long subeventId,
                                           @Query("ticket_id") long ticketId);

    /**
     * Removes a single ticket from the cart by its id.
     */
    @GET("/v4/cart/remove")
    public Observable<BaseModel> removeTicket(@Query("user_session") @NonNull String userSession,
                                              @Query("session") @NonNull String session,
                                              @Query("ticket_id") long ticketId);

    /**
     * Empties the whole cart for this user session.
     */
    @GET("/v4/cart/clear")
    public Observable<BaseModel> clearBasket(@Query("user_session") @NonNull String userSession, @Query("session") @NonNull String session);

}
