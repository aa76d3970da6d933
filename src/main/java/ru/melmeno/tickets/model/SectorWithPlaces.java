/*
 * Immutable sector holding a title, a boxed id and its list of Place objects, created through the
 * nested Builder. No defaults are applied: any field not set on the builder, including places,
 * stays null. The list reference is kept exactly as passed.
 */
package ru.melmeno.tickets.model;

import java.util.List;

public class SectorWithPlaces {
    private final String title;
    private final Long id;
    private final List<Place> places;

    private SectorWithPlaces(Builder builder) {
        title = builder.title;
        id = builder.id;
        places = builder.places;
    }


    public String getTitle() {
        return title;
    }

    public Long getId() {
        return id;
    }

    public List<Place> getPlaces() {
        return places;
    }


    public static final class Builder {
        private String title;
        private Long id;
        private List<Place> places;

        public Builder() {
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder places(List<Place> val) {
            places = val;
            return this;
        }

        public SectorWithPlaces build() {
            return new SectorWithPlaces(this);
        }
    }
}
