/*
 * Lets ButterKnife bind EventListActivity by creating an EventListActivity_ViewBinding for the
 * given target and view source.
 */
package ru.melmeno.tickets.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventListActivity_ViewBinder
    implements ViewBinder<EventListActivity> {
  @Override
  public Unbinder bind(Finder finder, EventListActivity target, Object source) {
    return new EventListActivity_ViewBinding<>(target, finder, source);
  }
}
