/*
 * Callbacks to list sectors with places and to confirm that the ticket with a given id was added.
 */
package ru.melmeno.tickets.ui.fragments.views;

import java.util.List;

import ru.melmeno.tickets.network.entity.SectorWithPlace;

public interface SelectPlaceView extends PresenterViewBase {
    void showTickets(List<SectorWithPlace> list);
    void ticketIsAdd(long id);
}
