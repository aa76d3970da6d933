/*
 * Delegates ButterKnife binding to a new VenueOnMapActivity_ViewBinding, which is returned as the
 * Unbinder.
 */
package ru.melmeno.tickets.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VenueOnMapActivity_ViewBinder implements ViewBinder<VenueOnMapActivity> {
  @Override
  public Unbinder bind(Finder finder, VenueOnMapActivity target, Object source) {
    return new VenueOnMapActivity_ViewBinding<>(target, finder, source);
  }
}
