/*
 * Declares the Retrofit profile endpoints under the partner transport path instead of the v4 path.
 * They cover sign-in, profile read and update, and creating a user session. Login and password
 * travel as query parameters in each call except generateUserSession.
 */
package ru.melmeno.tickets.network.rest.api.v4.contract;

import android.support.annotation.NonNull;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.melmeno.tickets.network.rest.api.v4.model.BaseModel;

import rx.Observable;

public interface ProfileApi {

    /**
     * Signs a user in against an existing user session, which generateUserSession can produce.
     */
    @GET("/jtransport/partner/user_signin")
    public Observable<BaseModel> userSignIn(@Query("login") @NonNull String login, @Query("password") @NonNull String password, @Query("user_session") @NonNull String user_session, @Query("session") @NonNull String session);

    @GET("/jtransport/partner/user_get_profile")
    public Observable<BaseModel> userGetProfile(@Query("login") String login, @Query("password") String password,  @Query("session") String session);

    /**
     * Needs only the session and returns a new user session for the sign-in and cart calls.
     */
    @GET("/jtransport/partner/generate_user_session")
    public Observable<BaseModel> generateUserSession(@Query("session") @NonNull String session);

    /**
     * None of these parameters is annotated; any null value is omitted from the query, and
     * newPassword is sent only when it is given.
     */
    @GET("/jtransport/partner/user_update_profile")
    public Observable<BaseModel> userUpdateProfile(
            @Query("login") String login,
            @Query("password") String password,
            @Query("name") String name,
            @Query("phone") String phone,
            @Query("region_id") Long regionId,
            @Query("address") String address,
            @Query("new_password") String newPassword,
            @Query("session") String session,
            @Query("user_session") String user_session);
}
