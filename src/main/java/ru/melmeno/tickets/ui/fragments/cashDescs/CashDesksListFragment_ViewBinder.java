/*
 * Connects Butter Knife's binder lookup to CashDesksListFragment_ViewBinding for the given target
 * and source.
 */
package ru.melmeno.tickets.ui.fragments.cashDescs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashDesksListFragment_ViewBinder implements ViewBinder<CashDesksListFragment> {
  @Override
  public Unbinder bind(Finder finder, CashDesksListFragment target, Object source) {
    return new CashDesksListFragment_ViewBinding<>(target, finder, source);
  }
}
