/*
 * Immutable contact details assembled with the nested Builder. The private constructor copies the
 * builder's three fields once, so later builder changes do not reach an object already built.
 */
package ru.melmeno.tickets.model;

/**
 * Immutable contact details of an order, created only through Builder. Unset values stay null.
 */
public class ContactData {

    private final String email;
    private final String name;
    private final String phone;

    private ContactData(Builder builder) {
        email = builder.email;
        name = builder.name;
        phone = builder.phone;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public static final class Builder {
        private String email;
        private String name;
        private String phone;

        /**
         * Each setter overwrites the previous value and returns the same builder for chaining; for
         * example, email("a").email("b") keeps "b".
         */
        public Builder email(String val) {
            email = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder phone(String val) {
            phone = val;
            return this;
        }

        public ContactData build() {
            return new ContactData(this);
        }
    }
}
