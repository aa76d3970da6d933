/*
 * Wraps the profile endpoints: creating a user session, fetching a profile, signing in and
 * updating a profile. Each method sends the frontend session from SessionProvider with its own
 * arguments, moves downstream work to the background scheduler, unwraps the response through the
 * inherited handleResult with the expected payload class, and turns the stream into a Single. Only
 * updateProfile reads the stored user session itself, while userSignIn takes one from the caller.
 */
package ru.melmeno.tickets.network.rest.api.v4;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.network.rest.ProfileRestLoader;
import ru.melmeno.tickets.network.rest.api.v4.contract.ProfileApi;
import ru.melmeno.tickets.network.rest.api.v4.mappers.Mapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.ProfileMapper;
import ru.melmeno.tickets.network.rest.api.v4.model.ProfileModel;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Single;

public class ProfileLoaderV4 extends BaseLoader implements ProfileRestLoader {

    private final SessionProvider sessionProvider;
    private final ProfileApi api;

    public ProfileLoaderV4(SessionProvider sessionProvider, ProfileApi api, Gson gson) {
        super(gson);
        this.sessionProvider = sessionProvider;
        this.api = api;
    }

    @Override
    public Single<String> generateUserSession() {
        // toSingle makes the Single fail if the unwrapped stream emits no item or more than one
        // item.
        return api.generateUserSession(sessionProvider.getFrontendSession())
            .observeOn(CacheThreadPool.getBackgroundScheduler())
            .flatMap(baseModel -> this.<String>handleResult(baseModel, String.class))
            .toSingle();
    }

    @Override
    public Single<Profile> getUserProfile(String login, String password) {
        // Login and password go to the API as given, and the payload is unwrapped as a
        // ProfileModel before mapping.
        return api.userGetProfile(login, password, sessionProvider.getFrontendSession())
            .observeOn(CacheThreadPool.getBackgroundScheduler())
            .flatMap(baseModel -> this.<ProfileModel>handleResult(baseModel, ProfileModel.class))
            .map(profileModel -> {
                // A new ProfileMapper is created for each emitted model, so no mapper state is
                // shared between calls.
                Mapper<ProfileModel, Profile> mapper = new ProfileMapper();
                return mapper.map(profileModel);
            })
            .toSingle();
    }

    @Override
    public Single<String> userSignIn(@NonNull String login, @NonNull String password, @NonNull String userSession) {
        // The user session comes from the caller here, not from SessionProvider, which fits a
        // session just returned by generateUserSession.
        return api.userSignIn(login, password, userSession, sessionProvider.getFrontendSession())
            .observeOn(CacheThreadPool.getBackgroundScheduler())
            .flatMap(baseModel -> this.<String>handleResult(baseModel, String.class))
            .toSingle();
    }

    @Override
    public Single<Boolean> updateProfile(@NonNull String login, @NonNull String password, @Nullable String name,
                                         @Nullable String phone, @Nullable Long regionId, @Nullable String address,
                                         @Nullable String newPassword) {
        // Null optional fields are passed to the API unchanged, and the payload is read as a
        // string and reduced to a Boolean: "ok" or "OK" gives true, while any other text, or null,
        // gives false.
        return api.userUpdateProfile(login, password, name, phone, regionId, address, newPassword, sessionProvider.getFrontendSession(), sessionProvider.getUserSession())
            .observeOn(CacheThreadPool.getBackgroundScheduler())
            .flatMap(baseModel -> this.<String>handleResult(baseModel, String.class))
            .map(o -> "ok".equalsIgnoreCase(o))
            .toSingle();
    }
}
