/*
 * Connects the binding library to CashDesksRecycleAdapter.ViewHolder: each bind call builds a new
 * ViewBinding that fills the holder's view fields and click handlers from source.
 */
package ru.melmeno.tickets.ui.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashDesksRecycleAdapter$ViewHolder_ViewBinder
    implements ViewBinder<CashDesksRecycleAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CashDesksRecycleAdapter.ViewHolder target, Object source) {
    return new CashDesksRecycleAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
