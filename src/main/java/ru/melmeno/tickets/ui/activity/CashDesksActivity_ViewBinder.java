/*
 * Binds a CashDesksActivity by creating a CashDesksActivity_ViewBinding, which is also the
 * returned Unbinder.
 */
package ru.melmeno.tickets.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashDesksActivity_ViewBinder implements ViewBinder<CashDesksActivity> {
  @Override
  public Unbinder bind(Finder finder, final CashDesksActivity target, Object source) {
    return new CashDesksActivity_ViewBinding<>(target, finder, source);
  }
}
