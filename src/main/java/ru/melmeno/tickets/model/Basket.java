/*
 * Immutable order-basket snapshot: ticket count, an Amount breakdown, e-ticket availability, a ttl
 * string, sub-events and the chosen payment and sale types. All of it is set through the nested
 * builder, which build() copies into a new instance. Nothing checks that count matches the
 * sub-events or that any field is present.
 */
package ru.melmeno.tickets.model;

import java.util.List;

public class Basket {

    private final int count;
    private final Amount amount;
    /**
     * Boxed Boolean, so it stays null when the builder's setter is never called, and callers must
     * not unbox it blindly.
     */
    private final Boolean eticketPossible;
    private final String ttl;
    /**
     * The builder's list reference is stored as it is, so changes made to that list after build()
     * show through getSubevents().
     */
    private final List<SubEvent> subevents;
    private final TypeOfPayment typeofpayment;
    private final TypeOfSale typeofsale;

    private Basket(Builder builder) {
        count = builder.count;
        amount = builder.amount;
        eticketPossible = builder.eticketPossible;
        ttl = builder.ttl;
        subevents = builder.subevents;
        typeofpayment = builder.typeofpayment;
        typeofsale = builder.typeofsale;
    }

    public int getCount() {
        return count;
    }

    public Amount getAmount() {
        return amount;
    }

    public Boolean getEticketPossible() {
        return eticketPossible;
    }

    public String getTtl() {
        return ttl;
    }

    public List<SubEvent> getSubevents() {
        return subevents;
    }

    public TypeOfPayment getTypeofpayment() {
        return typeofpayment;
    }

    public TypeOfSale getTypeofsale() {
        return typeofsale;
    }

    /**
     * Each setter overwrites its field and returns this. Fields never set keep Java defaults: zero
     * for count and null for every reference.
     */
    public static final class Builder {
        private int count;
        private Amount amount;
        private Boolean eticketPossible;
        private String ttl;
        private List<SubEvent> subevents;
        private TypeOfPayment typeofpayment;
        private TypeOfSale typeofsale;

        public Builder() {
        }

        public Builder count(int val) {
            count = val;
            return this;
        }

        public Builder amount(Amount val) {
            amount = val;
            return this;
        }

        public Builder eticketPossible(Boolean val) {
            eticketPossible = val;
            return this;
        }

        public Builder ttl(String val) {
            ttl = val;
            return this;
        }

        public Builder subevents(List<SubEvent> val) {
            subevents = val;
            return this;
        }

        public Builder typeofpayment(TypeOfPayment val) {
            typeofpayment = val;
            return this;
        }

        public Builder typeofsale(TypeOfSale val) {
            typeofsale = val;
            return this;
        }

        /**
         * Calling build() twice yields two separate Basket instances that share the same Amount
         * and list references.
         */
        public Basket build() {
            return new Basket(this);
        }
    }
}
