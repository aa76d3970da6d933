package ru.melmeno.tickets.network.rest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ru.melmeno.tickets.model.Profile;

import rx.Single;

public interface ProfileRestLoader {

    Single<String> generateUserSession();

    Single<String> userSignIn(@NonNull String login, @NonNull String password, @NonNull String userSession);

    Single<Profile> getUserProfile(String login, String userSession);

    Single<Boolean> updateProfile(@NonNull String login,
                                  @NonNull String name,
                                  @Nullable String city,
                                  @Nullable String address,
                                  @Nullable Long regionId,
                                  @Nullable String phone,
                                  @Nullable String userSession);

}
