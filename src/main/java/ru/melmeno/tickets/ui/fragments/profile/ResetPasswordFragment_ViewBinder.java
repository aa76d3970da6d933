/*
 * Returns a new ResetPasswordFragment_ViewBinding for the given target, finder and source; that
 * constructor does all view lookups and wiring.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPasswordFragment_ViewBinder implements ViewBinder<ResetPasswordFragment> {
  @Override
  public Unbinder bind(Finder finder, ResetPasswordFragment target, Object source) {
    return new ResetPasswordFragment_ViewBinding<>(target, finder, source);
  }
}
