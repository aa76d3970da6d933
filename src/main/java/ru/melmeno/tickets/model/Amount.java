/*
 * Immutable holder of four integer amounts (tickets, commission, delivery and total), filled in
 * through the nested builder, whose setters each return the builder so calls can be chained.
 * Nothing here adds the parts or checks total against them, so the caller supplies total itself,
 * and any setter left uncalled leaves that amount at zero.
 */
package ru.melmeno.tickets.model;

public class Amount {

    private final int tickets;
    private final int commission;
    private final int delivery;
    private final int total;

    private Amount(Builder builder) {
        tickets = builder.tickets;
        commission = builder.commission;
        delivery = builder.delivery;
        total = builder.total;
    }

    public int getTickets() {
        return tickets;
    }

    public int getCommission() {
        return commission;
    }

    public int getDelivery() {
        return delivery;
    }

    public int getTotal() {
        return total;
    }

    public static final class Builder {
        private int tickets;
        private int commission;
        private int delivery;
        private int total;

        public Builder() {
        }

        public Builder tickets(int val) {
            tickets = val;
            return this;
        }

        public Builder commission(int val) {
            commission = val;
            return this;
        }

        public Builder delivery(int val) {
            delivery = val;
            return this;
        }

        public Builder total(int val) {
            total = val;
            return this;
        }

        /**
         * Copies the builder's current values, so later changes to the builder do not reach an
         * instance that has already been built.
         */
        public Amount build() {
            return new Amount(this);
        }
    }
}
