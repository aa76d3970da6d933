/*
 * Immutable record of a slide with an id, a title, separate date and time strings, a numeric date,
 * a slide string, and the ids of a linked event and venue. The nested Builder collects the values
 * and the private constructor copies them into final fields. Every field is boxed and stays null
 * when its setter is not called.
 */
package ru.melmeno.tickets.model;

public class Slider {
    private final Integer id;
    private final String title;
    private final String strDate;
    private final String strTime;
    /**
     * The numeric date is kept alongside strDate and strTime. Nothing here derives one from the
     * other or checks that they agree.
     */
    private final Long date;
    private final String slide;
    private final Long eventId;
    private final Long venueId;

    private Slider(Builder builder) {
        id = builder.id;
        title = builder.title;
        strDate = builder.strDate;
        strTime = builder.strTime;
        date = builder.date;
        slide = builder.slide;
        // The builder stores these ids under the shorter names event and venue, so the setters
        // event(...) and venue(...) are what feed getEventId and getVenueId.
        eventId = builder.event;
        venueId = builder.venue;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStrDate() {
        return strDate;
    }

    public String getStrTime() {
        return strTime;
    }

    public Long getDate() {
        return date;
    }

    public String getSlide() {
        return slide;
    }

    public Long getEventId() {
        return eventId;
    }

    public Long getVenueId() {
        return venueId;
    }

    public static final class Builder {
        private Integer id;
        private String title;
        private String strDate;
        private String strTime;
        private Long date;
        private String slide;
        private Long event;
        private Long venue;

        public Builder() {
        }

        public Builder id(Integer val) {
            id = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder strDate(String val) {
            strDate = val;
            return this;
        }

        public Builder strTime(String val) {
            strTime = val;
            return this;
        }

        public Builder date(Long val) {
            date = val;
            return this;
        }

        public Builder slide(String val) {
            slide = val;
            return this;
        }

        public Builder event(Long val) {
            event = val;
            return this;
        }

        public Builder venue(Long val) {
            venue = val;
            return this;
        }

        public Slider build() {
            return new Slider(this);
        }
    }
}
