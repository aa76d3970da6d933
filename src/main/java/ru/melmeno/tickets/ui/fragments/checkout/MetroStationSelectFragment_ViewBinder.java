/*
 * Gives ButterKnife a binding for the fragment by creating a
 * MetroStationSelectFragment_ViewBinding that finds and assigns the fragment's views.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MetroStationSelectFragment_ViewBinder implements ViewBinder<MetroStationSelectFragment> {
  @Override
  public Unbinder bind(Finder finder, MetroStationSelectFragment target, Object source) {
    return new MetroStationSelectFragment_ViewBinding<>(target, finder, source);
  }
}
