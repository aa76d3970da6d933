/*
 * Builds a SectorForBasket from its network model. Each ticket is converted with TicketMapper into
 * a list kept in response order, and the admission flag, id and title are copied into the builder
 * alongside it.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.SectorForBasket;
import ru.melmeno.tickets.model.Ticket;
import ru.melmeno.tickets.network.rest.api.v4.model.SectorForBasketModel;
import ru.melmeno.tickets.network.rest.api.v4.model.TicketModel;

public class SectorForBasketMapper implements Mapper<SectorForBasketModel, SectorForBasket> {

    @NonNull
    @Override
    public SectorForBasket map(@NonNull SectorForBasketModel sectorForBasketModel) {
        // The ticket list is not null-checked, so a null list throws NullPointerException at
        // size(), while an empty one gives a sector with no tickets.
        final List<TicketModel> ticketModels = sectorForBasketModel.getTickets();
        final Mapper<TicketModel, Ticket> mapper = new TicketMapper();
        final List<Ticket> tickets = new ArrayList<>(ticketModels.size());
        for (TicketModel ticketModel : ticketModels) {
            tickets.add(mapper.map(ticketModel));
        }
        final SectorForBasket.Builder builder = new SectorForBasket.Builder();
        builder.admission(sectorForBasketModel.isAdmission())
                .id(sectorForBasketModel.getId())
                .title(sectorForBasketModel.getTitle())
                .tickets(tickets);
        return builder.build();
    }
}
