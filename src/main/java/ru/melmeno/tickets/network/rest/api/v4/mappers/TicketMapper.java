/*
 * Builds the app's Ticket from a parsed ticket, copying price, commission, ids and ttl directly
 * and converting the row and seat strings into numbers.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.Ticket;
import ru.melmeno.tickets.network.rest.api.v4.model.TicketModel;

public class TicketMapper implements Mapper<TicketModel, Ticket> {

    @Override
    @NonNull
    public Ticket map(@NonNull TicketModel model) {
        return new Ticket.Builder()
                .commission(model.getCommission())
                .price(model.getPrice())
                .row(convertString(model.getRow()))
                .seat(convertString(model.getSeat()))
                .seatId(model.getSeatId())
                .ticketId(model.getTicketId())
                .ttl(model.getTtl())
                .build();
    }

    /**
     * Parses a row or seat string as a decimal integer; any text that is not a whole number,
     * including null, gives -1 instead of throwing. For example, "12" yields 12 and "A" yields -1.
     */
    private int convertString(String sString) {
        int number;
        try {
            number = Integer.valueOf(sString);
        } catch (NumberFormatException ex) {
            number = -1;
        }
        return number;
    }
}
