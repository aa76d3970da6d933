/*
 * Butter Knife binder for EventListAdapter.ViewHolder that creates the matching view binding,
 * which fills the holder's view fields and can clear them later.
 */
package ru.melmeno.tickets.ui.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventListAdapter$ViewHolder_ViewBinder implements ViewBinder<EventListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EventListAdapter.ViewHolder target, Object source) {
    return new EventListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
