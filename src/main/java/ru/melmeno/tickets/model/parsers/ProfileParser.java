/*
 * Turns a JSON string holding one profile object into a Profile, using Gson with a custom
 * deserializer. The string is fixed at construction and is parsed again on each getProfile call.
 * The deserializer copies each known key it finds into a new Profile and leaves absent fields at
 * the Profile defaults. The region id is the exception: when region_id is missing, it gets the
 * default region.
 */
package ru.melmeno.tickets.model.parsers;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.model.Profile;

public class ProfileParser {

    private final String jsonData;

    public ProfileParser(String data) {
        jsonData = data;
    }

    /**
     * A new Gson instance with the adapter is built on each call. With Gson's String overload, a
     * null or empty jsonData gives null rather than a Profile.
     */
    public Profile getProfile() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Profile.class, new ProfileDeserializer())
                .create();
        return gson.fromJson(jsonData, Profile.class);
    }

    private class ProfileDeserializer implements JsonDeserializer<Profile> {
        @Override
        public Profile deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // The root must be a JSON object. getAsJsonObject throws for arrays or primitives, and
            // that exception surfaces from getProfile.
            JsonObject jsonObject = json.getAsJsonObject();
            Profile profile = new Profile();
            if (jsonObject.has("id")) {
                profile.setId(jsonObject.get("id").getAsLong());
            }
            if (jsonObject.has("name")) {
                profile.setName(jsonObject.get("name").getAsString());
            }
            if (jsonObject.has("address")) {
                profile.setAddress(jsonObject.get("address").getAsString());
            }
            if (jsonObject.has("email")) {
                profile.setEmail(jsonObject.get("email").getAsString());
            }
            if (jsonObject.has("phone")) {
                profile.setPhone(jsonObject.get("phone").getAsString());
            }
            // Of all the fields, only the region id is sure to hold a value after parsing, so code
            // that reads it later gets a usable id.
            if (jsonObject.has("region_id")) {
                profile.setRegionId(jsonObject.get("region_id").getAsLong());
            } else {
                // can be unset by server, set by default
                profile.setRegionId(GlobalConstants.DEFAULT_REGION_ID);
                // The missing key is recorded in the Crashlytics log instead of being thrown, so
                // parsing still succeeds.
                Crashlytics.getInstance().core.log("profile region_id field not found");
            }
            if (jsonObject.has("user_session")) {
                profile.setUserSession(jsonObject.get("user_session").getAsString());
            }

            return profile;

        }
    }
}
