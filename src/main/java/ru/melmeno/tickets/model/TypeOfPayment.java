/*
 * Values are copied from the Builder when build runs, so later Builder calls do not change an
 * object already built.
 */
package ru.melmeno.tickets.model;

/**
 * Immutable payment type offered for the order, created only through Builder. selected marks the
 * type the server has preselected.
 */
public class TypeOfPayment {

    private final int id;
    private final String title;
    private final boolean selected;

    private TypeOfPayment(Builder builder) {
        id = builder.id;
        title = builder.title;
        selected = builder.selected;
    }

    public int getId() {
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
     * Builder().id(2).build() gives id 2, no title and not selected. build may be called again and
     * each call makes a new object from the current values.
     */
    public static final class Builder {
        private int id;
        private String title;
        private boolean selected;

        public Builder id(int val) {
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

        public TypeOfPayment build() {
            return new TypeOfPayment(this);
        }
    }
}
