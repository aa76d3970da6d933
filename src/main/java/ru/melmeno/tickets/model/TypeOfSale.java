/*
 * Values are copied from the Builder when build runs, so later Builder calls do not change an
 * object already built.
 */
package ru.melmeno.tickets.model;

/**
 * Immutable sale type offered for the order, created only through Builder. selected marks the
 * type the server has preselected.
 */
public class TypeOfSale {

    private final long id;
    private final String title;
    private final boolean selected;

    private TypeOfSale(Builder builder) {
        id = builder.id;
        title = builder.title;
        selected = builder.selected;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Unset fields keep Java defaults: id 0, title null, selected false. Example: new
     * Builder().id(4).selected(true).build() gives id 4, no title, selected. Each build call makes
     * a new object from the Builder's current values.
     */
    public static final class Builder {
        private long id;
        private String title;
        private boolean selected;

        public Builder id(long val) {
            id = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder selected(boolean val) {
            selected = val;
            return this;
        }

        public TypeOfSale build() {
            return new TypeOfSale(this);
        }
    }
}
