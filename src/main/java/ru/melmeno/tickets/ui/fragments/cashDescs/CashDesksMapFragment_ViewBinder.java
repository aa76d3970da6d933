/*
 * Connects Butter Knife's binder lookup to CashDesksMapFragment_ViewBinding by constructing it for
 * the given target and source.
 */
package ru.melmeno.tickets.ui.fragments.cashDescs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashDesksMapFragment_ViewBinder implements ViewBinder<CashDesksMapFragment> {
  @Override
  public Unbinder bind(Finder finder, CashDesksMapFragment target, Object source) {
    return new CashDesksMapFragment_ViewBinding<>(target, finder, source);
  }
}
