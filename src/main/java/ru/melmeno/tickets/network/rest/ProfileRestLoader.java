/*
 * Contract for user profile calls as RxJava Singles, each of which emits one value or an error.
 */
package ru.melmeno.tickets.network.rest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ru.melmeno.tickets.model.Profile;

import rx.Single;

public interface ProfileRestLoader {

    Single<String> generateUserSession();

    /**
     * Sign-in needs a user session string, such as the one generateUserSession emits.
     */
    Single<String> userSignIn(@NonNull String login, @NonNull String password, @NonNull String userSession);

    Single<Profile> getUserProfile(String login, String password);

    /**
     * Login and password identify the user; each of the other fields, newPassword included, is
     * nullable and can be left out.
     */
    Single<Boolean> updateProfile(@NonNull String login,
                                  @NonNull String password,
                                  @Nullable String name,
                                  @Nullable String phone,
                                  @Nullable Long regionId,
                                  @Nullable String address,
                                  @Nullable String newPassword);

}
