/*
 * Binds a VenueSelectFragment's views by wrapping the target, finder and source in a
 * VenueSelectFragment_ViewBinding, which serves as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VenueSelectFragment_ViewBinder implements ViewBinder<VenueSelectFragment> {
  @Override public Unbinder bind(Finder finder, VenueSelectFragment target, Object source) {
    return new VenueSelectFragment_ViewBinding<>(target, finder, source);
  }
}
