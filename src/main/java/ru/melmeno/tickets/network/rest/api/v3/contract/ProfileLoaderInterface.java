/*
 * Retrofit declarations for user sign-in, sign-up, password reset and profile retrieval. Each is
 * an HTTP GET whose arguments become query parameters. Each returns an Observable of the raw
 * Retrofit Response, which the caller must parse.
 */
package ru.melmeno.tickets.network.rest.api.v3.contract;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

@SuppressWarnings("SpellCheckingInspection")
public interface ProfileLoaderInterface {

    /**
     * Login and password go out as URL query parameters, together with the frontend session and
     * the user session.
     */
    @GET("/jtransport/partner/user_signin")
    Observable<Response> userSignIn(@Query("login") String login,
                                    @Query("password") String password,
                                    @Query(ServerContract.SESSION) String session,
                                    @Query(ServerContract.USER_SESSION) String userSession);

    /**
     * regionId is a primitive int, so a region must always be given; a null String argument is
     * left out of the query by Retrofit.
     */
    @GET("/jtransport/partner/user_signup")
    Observable<Response> userSignUp(@Query(ServerContract.EMAIL) String email,
                                    @Query("password") String password,
                                    @Query(ServerContract.NAME) String fullName,
                                    @Query(ServerContract.REGION_ID) int regionId,
                                    @Query("city") String city,
                                    @Query(ServerContract.ADDRESS) String address,
                                    @Query(ServerContract.PHONE) String phone,
                                    @Query(ServerContract.SESSION) String session,
                                    @Query(ServerContract.USER_SESSION) String userSession);

    /**
     * Only the login and the session are sent; the Java parameter is named email, but it goes out
     * as the login query parameter.
     */
    @GET("/jtransport/partner/user_reset_password")
    Observable<Response> userResetPassword(@Query("login") String email,
                                           @Query(ServerContract.SESSION) String session);

    @GET("/jtransport/partner/user_get_profile")
    Observable<Response> userGetProfile(@Query("login") String login,
                                        @Query("password") String password,
                                        @Query(ServerContract.SESSION) String session);
}
