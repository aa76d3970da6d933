/*
 * Immutable result of loading a profile, holding a success flag, the profile and a message. The
 * constructor takes the flag first and stores every argument as given, with no null checks.
 */
package ru.melmeno.tickets.events;

import ru.melmeno.tickets.model.Profile;

public class ProfileLoadedEvent {

    private final Profile profile;
    private final String message;
    private final boolean isSuccess;

    public ProfileLoadedEvent(final boolean isSuccess, final Profile profile, final String message) {
        this.profile = profile;
        this.message = message;
        this.isSuccess = isSuccess;
    }

    public Profile getProfile() {
        return profile;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

}
