/*
 * ButterKnife's entry point for this fragment: bind builds the ViewBinding for target against
 * source and returns it as the fragment's Unbinder.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterPasswordAfterResetFragment_ViewBinder implements ViewBinder<EnterPasswordAfterResetFragment> {
  @Override public Unbinder bind(Finder finder, EnterPasswordAfterResetFragment target, Object source) {
    return new EnterPasswordAfterResetFragment_ViewBinding<>(target, finder, source);
  }
}
