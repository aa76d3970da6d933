/*
 * Gives ButterKnife a binding for the payment-method fragment. bind creates
 * CheckoutPaymentMethodFragment_ViewBinding, whose constructor does the view lookups, and returns
 * it as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckoutPaymentMethodFragment_ViewBinder implements ViewBinder<CheckoutPaymentMethodFragment> {
  @Override
  public Unbinder bind(Finder finder, CheckoutPaymentMethodFragment target, Object source) {
    return new CheckoutPaymentMethodFragment_ViewBinding<>(target, finder, source);
  }
}
