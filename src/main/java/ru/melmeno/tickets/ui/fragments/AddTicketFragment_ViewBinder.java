/*
 * Lets ButterKnife bind AddTicketFragment: bind creates an AddTicketFragment_ViewBinding, which
 * looks up the views and is returned as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddTicketFragment_ViewBinder implements ViewBinder<AddTicketFragment> {
  @Override
  public Unbinder bind(Finder finder, AddTicketFragment target, Object source) {
    return new AddTicketFragment_ViewBinding<>(target, finder, source);
  }
}
