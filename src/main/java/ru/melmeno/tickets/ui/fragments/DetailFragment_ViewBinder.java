/*
 * Binds a DetailFragment by creating a DetailFragment_ViewBinding, which is also the Unbinder
 * returned to the caller.
 */
package ru.melmeno.tickets.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailFragment_ViewBinder implements ViewBinder<DetailFragment> {
  @Override public Unbinder bind(Finder finder, DetailFragment target, Object source) {
    return new DetailFragment_ViewBinding<>(target, finder, source);
  }

}
