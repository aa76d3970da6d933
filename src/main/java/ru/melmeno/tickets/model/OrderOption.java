/*
 * Immutable option record with an id, a title and a list of CashDesk entries. It is created only
 * through the nested Builder: call the chained setters, then build, which copies the builder's
 * current values into a new instance.
 */
package ru.melmeno.tickets.model;

import java.util.List;

public class OrderOption {

    private final long id;
    private final String title;
    private final List<CashDesk> models;

    private OrderOption(Builder builder){
        id = builder.id;
        title = builder.title;
        // The list reference is stored as passed, so later changes made to that list are visible
        // through this object.
        models = builder.models;
    }

    public static final class Builder {

        private long id;
        private String title;
        private List<CashDesk> models;

        public Builder() {
        }

        public Builder id(long val) {
            id = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder models(List<CashDesk> val) {
            models = val;
            return this;
        }

        public OrderOption build() {
            return new OrderOption(this);
        }
    }
}
