package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.network.rest.api.v4.model.ProfileModel;

/**
 * Copies the profile id, address, e-mail, phone, region id, session and name. The session value is
 * passed through unchanged.
 */
public class ProfileMapper implements Mapper<ProfileModel, Profile> {

    @NonNull
    @Override
    public Profile map(@NonNull ProfileModel profileModel) {
        Profile profile = new Profile();
        profile.setId(profileModel.getId());
        profile.setAddress(profileModel.getAddress());
        profile.setEmail(profileModel.getEmail());
        profile.setPhone(profileModel.getPhone());
        profile.setRegionId(profileModel.getRegionId());
        profile.setUserSession(profileModel.getUserSession());
        profile.setName(profileModel.getName());
        return profile;
    }
}
