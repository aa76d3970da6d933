/*
 * Hands ButterKnife a binding that fills CustomSearchView's view fields from the given source and
 * returns it as the Unbinder.
 */
package ru.melmeno.tickets.ui.custom_views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomSearchView_ViewBinder implements ViewBinder<CustomSearchView> {
  @Override
  public Unbinder bind(Finder finder, CustomSearchView target, Object source) {
    return new CustomSearchView_ViewBinding<>(target, finder, source);
  }
}
