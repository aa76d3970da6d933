/*
 * Gives ButterKnife a binder for the ticket list's ViewHolder; bind only creates the matching
 * ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddTicketFragment$TicketAdapter$ViewHolder_ViewBinder implements ViewBinder<AddTicketFragment.TicketAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AddTicketFragment.TicketAdapter.ViewHolder target, Object source) {
    return new AddTicketFragment$TicketAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
