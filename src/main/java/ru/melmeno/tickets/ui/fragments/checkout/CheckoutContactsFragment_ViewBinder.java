/*
 * Lets the binding library attach views to a CheckoutContactsFragment by returning a new
 * CheckoutContactsFragment_ViewBinding for the target and source.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckoutContactsFragment_ViewBinder implements ViewBinder<CheckoutContactsFragment> {
  @Override
  public Unbinder bind(Finder finder, CheckoutContactsFragment target, Object source) {
    return new CheckoutContactsFragment_ViewBinding<>(target, finder, source);
  }
}
