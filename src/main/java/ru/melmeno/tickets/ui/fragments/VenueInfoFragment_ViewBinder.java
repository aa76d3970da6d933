/*
 * Connects Butter Knife's binder lookup to VenueInfoFragment_ViewBinding by building that binding
 * for the given target and source.
 */
package ru.melmeno.tickets.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VenueInfoFragment_ViewBinder implements ViewBinder<VenueInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, VenueInfoFragment target, Object source) {
    return new VenueInfoFragment_ViewBinding<>(target, finder, source);
  }
}
