/*
 * ButterKnife binder that creates a SelectPlaceFragment2_ViewBinding for the given source, binding
 * the views at once and returning it as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectPlaceFragment2_ViewBinder implements ViewBinder<SelectPlaceFragment2> {
  @Override
  public Unbinder bind(Finder finder, SelectPlaceFragment2 target, Object source) {
    return new SelectPlaceFragment2_ViewBinding<>(target, finder, source);
  }
}
