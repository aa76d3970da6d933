/*
 * Gives ButterKnife a factory that builds a CashDesksFilter_ViewBinding for a filter, finder and
 * source.
 */
package ru.melmeno.tickets.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashDesksFilter_ViewBinder implements ViewBinder<CashDesksFilter> {
  @Override public Unbinder bind(Finder finder, CashDesksFilter target, Object source) {
    return new CashDesksFilter_ViewBinding<>(target, finder, source);
  }
}
