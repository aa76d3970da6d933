package ru.melmeno.tickets.network.entity;

/**
 * A subregion as the v3 get_sub_regions call sends it; the field names are the JSON keys.
 */
public class SubRegionNetworkEntity {

    private long id;

    private String title;

    private long region_id;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getRegion_id() {
        return region_id;
    }
}
