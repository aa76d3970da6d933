/*
 * Gives ButterKnife a binding for the receiving-method fragment. bind creates
 * CheckoutReceivingMethodFragment_ViewBinding, which does the lookups, and returns it as the
 * Unbinder.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckoutReceivingMethodFragment_ViewBinder implements ViewBinder<CheckoutReceivingMethodFragment> {
  @Override
  public Unbinder bind(Finder finder, CheckoutReceivingMethodFragment target, Object source) {
    return new CheckoutReceivingMethodFragment_ViewBinding<>(target, finder, source);
  }
}
