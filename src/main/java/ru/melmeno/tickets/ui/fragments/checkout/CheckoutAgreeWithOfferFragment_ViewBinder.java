/*
 * Gives ButterKnife the view binding for CheckoutAgreeWithOfferFragment: bind returns a new
 * CheckoutAgreeWithOfferFragment_ViewBinding for the target, finder and source, and that binding
 * serves as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckoutAgreeWithOfferFragment_ViewBinder implements ViewBinder<CheckoutAgreeWithOfferFragment> {
  @Override
  public Unbinder bind(Finder finder, CheckoutAgreeWithOfferFragment target, Object source) {
    return new CheckoutAgreeWithOfferFragment_ViewBinding<>(target, finder, source);
  }
}
