/*
 * ButterKnife binder whose bind creates a MetroLineSelectFragment_ViewBinding for the target and
 * source. That binding finds and assigns the views and is returned as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MetroLineSelectFragment_ViewBinder implements ViewBinder<MetroLineSelectFragment> {
  @Override
  public Unbinder bind(Finder finder, MetroLineSelectFragment target, Object source) {
    return new MetroLineSelectFragment_ViewBinding<>(target, finder, source);
  }
}
