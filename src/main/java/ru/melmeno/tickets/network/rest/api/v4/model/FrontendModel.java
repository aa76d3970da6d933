/*
 * Gson target for a frontend. Every numeric field is boxed, so a key missing from the JSON gives
 * null rather than zero, and callers must check before unboxing.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a regional frontend and the session that selects it.
 */
public class FrontendModel {

    /**
     * The JSON key id lands in frontendId.
     */
    @SerializedName("id")
    private Long frontendId;

    @SerializedName("region_id")
    private Long regionId;

    @SerializedName("domain")
    private String domain;

    @SerializedName("title")
    private String title;

    /**
     * The session string is stored exactly as the server sends it.
     */
    @SerializedName("session")
    private String session;

    @SerializedName("events_count")
    private Integer eventsCount;

    public Long getFrontendId() {
        return frontendId;
    }

    public Long getRegionId() {
        return regionId;
    }

    public String getDomain() {
        return domain;
    }

    public String getTitle() {
        return title;
    }

    public String getSession() {
        return session;
    }

    public Integer getEventsCount() {
        return eventsCount;
    }
}
