/*
 * Holds a user profile as Gson reads it: id, name, session string, region id, address, email and
 * phone. The class has only getters, so these values can only be set by deserialization.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

public class ProfileModel {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("user_session")
    private String userSession;

    /**
     * Both ids are primitive longs, so a missing "id" or "region_id" reads as 0 rather than null.
     */
    @SerializedName("region_id")
    private long regionId;

    @SerializedName("address")
    private String address;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserSession() {
        return userSession;
    }

    public long getRegionId() {
        return regionId;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
