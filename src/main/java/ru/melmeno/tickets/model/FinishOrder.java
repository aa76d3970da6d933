/*
 * Immutable pair of an order id and a URL, assembled with the nested Builder. An id never set on
 * the builder defaults to 0, and an unset url stays null.
 */
package ru.melmeno.tickets.model;

public class FinishOrder {
    private final long id;
    private final String url;

    private FinishOrder(Builder builder) {
        id = builder.id;
        url = builder.url;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public static final class Builder {
        private long id;
        private String url;

        public Builder() {
        }

        public Builder id(long val) {
            id = val;
            return this;
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        public FinishOrder build() {
            return new FinishOrder(this);
        }
    }
}
