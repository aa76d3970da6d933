/*
 * Immutable set of delivery details: an address, optional region and station ids, and an optional
 * date string. Instances are created only through the nested Builder, whose build() copies the
 * builder's current values into a new object.
 */
package ru.melmeno.tickets.model;

import android.support.annotation.Nullable;

public class Delivery {

    private final String address;
    private final Long regionId;
    private final Long stationId;
    private final String date;

    private Delivery(Builder builder) {
        address = builder.address;
        regionId = builder.regionId;
        stationId = builder.stationId;
        date = builder.date;
    }

    public String getAddress() {
        return address;
    }

    @Nullable
    public Long getRegionId() {
        return regionId;
    }

    @Nullable
    public Long getStationId() {
        return stationId;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    /**
     * Each setter returns the builder for chaining, and any value never set stays null. build()
     * performs no checks, so a Delivery can also carry a null address.
     */
    public static final class Builder {
        private String address;
        private Long regionId;
        private Long stationId;
        private String date;

        public Builder address(String val) {
            address = val;
            return this;
        }

        public Builder regionId(Long val) {
            regionId = val;
            return this;
        }

        public Builder stationId(Long val) {
            stationId = val;
            return this;
        }

        public Builder date(String val) {
            date = val;
            return this;
        }

        public Delivery build() {
            return new Delivery(this);
        }
    }
}
