/*
 * Immutable description of a frontend: region id, frontend id, domain, title, session string and
 * event count. It is created only through the nested Builder. Every field is a wrapper or
 * reference type, so any value not given to the builder stays null rather than 0.
 */
package ru.melmeno.tickets.model;

public class Frontend {
    private final Long regionId;
    private final Long frontendId;
    private final String domain;
    private final String title;
    private final String session;
    private final Integer eventsCount;

    /**
     * Every builder field is copied at construction, so changing the builder after build() does
     * not affect instances already built.
     */
    private Frontend(Builder builder) {
        regionId = builder.regionId;
        frontendId = builder.frontendId;
        domain = builder.domain;
        title = builder.title;
        session = builder.session;
        eventsCount = builder.eventsCount;
    }

    public Long getRegionId() {
        return regionId;
    }

    public Long getFrontendId() {
        return frontendId;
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

    /**
     * Each setter overwrites the previous value and returns the builder for chaining. build() can
     * be called repeatedly to make independent instances from the current values.
     */
    public static final class Builder {
        private Long regionId;
        private Long frontendId;
        private String domain;
        private String title;
        private String session;
        private Integer eventsCount;

        public Builder() {
        }

        public Builder regionId(Long val) {
            regionId = val;
            return this;
        }

        public Builder frontendId(Long val) {
            frontendId = val;
            return this;
        }

        public Builder domain(String val) {
            domain = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder session(String val) {
            session = val;
            return this;
        }

        public Builder eventsCount(Integer val) {
            eventsCount = val;
            return this;
        }

        public Frontend build() {
            return new Frontend(this);
        }
    }
}
