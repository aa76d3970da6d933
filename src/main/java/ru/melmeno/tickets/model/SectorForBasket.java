/*
 * Immutable basket sector with an id, a title, an admission flag and the Ticket list for that
 * sector. It is assembled through the nested Builder and read through getters, and the constructor
 * ensures the ticket list is never null.
 */
package ru.melmeno.tickets.model;

import java.util.Collections;
import java.util.List;

public class SectorForBasket {

    private final long id;
    private final String title;
    private final boolean admission;
    private final List<Ticket> tickets;

    private SectorForBasket(Builder builder){
        id = builder.id;
        title = builder.title;
        admission = builder.admission;
        // If the builder's tickets were never set or were set to null, the sector gets the shared
        // list from Collections.emptyList. That list is immutable, so callers can iterate
        // getTickets without a null check but cannot add to it.
        if (builder.tickets != null){
            tickets = builder.tickets;
        } else {
            tickets = Collections.emptyList();
        }
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAdmission() {
        return admission;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public static final class Builder {

        private long id;
        private String title;
        private boolean admission;
        private List<Ticket> tickets;

        public Builder id(long val) {
            id = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder admission(boolean val) {
            admission = val;
            return this;
        }

        public Builder tickets(List<Ticket> val) {
            tickets = val;
            return this;
        }

        public SectorForBasket build() {
            return new SectorForBasket(this);
        }
    }
}
