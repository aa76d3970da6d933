/*
 * Binds the views of the offer-agreement checkout screen to the fields of a
 * CheckoutAgreeWithOfferFragment and sends taps on the checkout button to its onCheckoutBtnClick
 * method. The constructor fills every field from the given source and attaches the click listener.
 * unbind clears those same fields and removes the listener, so the two must be changed together
 * whenever a bound field is added or removed. Each instance serves one binding, and a second
 * unbind throws.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class CheckoutAgreeWithOfferFragment_ViewBinding<T extends CheckoutAgreeWithOfferFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, because the checkout button has no field of its
   * own on the target.
   */
  private View checkoutBtnView;

  public CheckoutAgreeWithOfferFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has a different type, so
    // after construction no field is null or of the wrong type.
    target.paymentMethodView = finder.findRequiredViewAsType(source, R.id.paymentMethod, "field 'paymentMethodView'", TextView.class);
    target.paymentMethodDescriptionView = finder.findRequiredViewAsType(source, R.id.paymentmethodDesctiption, "field 'paymentMethodDescriptionView'", TextView.class);
    target.receivingView = finder.findRequiredViewAsType(source, R.id.receivingMethod, "field 'receivingView'", TextView.class);
    target.receivingMethodDescription = finder.findRequiredViewAsType(source, R.id.receivingMethodDescription, "field 'receivingMethodDescription'", TextView.class);
    target.offertaView = finder.findRequiredViewAsType(source, R.id.agreeWithOffer, "field 'offertaView'", TextView.class);
    target.orderTotalView = finder.findRequiredViewAsType(source, R.id.orderTotal, "field 'orderTotalView'", TextView.class);
    target.priceWithoutServiceFeeView = finder.findRequiredViewAsType(source, R.id.priceWithoutServiceFee, "field 'priceWithoutServiceFeeView'", TextView.class);
    target.priceDeliveryView = finder.findRequiredViewAsType(source, R.id.priceDelivery, "field 'priceDeliveryView'", TextView.class);
    target.priceServiceFeeView = finder.findRequiredViewAsType(source, R.id.priceServiceFee, "field 'priceServiceFeeView'", TextView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.checkoutBtn, "method 'onCheckoutBtnClick'");
    checkoutBtnView = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, so a quick double tap starts checkout only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag. It is cleared last, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paymentMethodView = null;
    target.paymentMethodDescriptionView = null;
    target.receivingView = null;
    target.receivingMethodDescription = null;
    target.offertaView = null;
    target.orderTotalView = null;
    target.priceWithoutServiceFeeView = null;
    target.priceDeliveryView = null;
    target.priceServiceFeeView = null;
    target.swipeRefreshLayout = null;

    // Removing the listener stops the button from holding the anonymous class, and through it the
    // fragment.
    checkoutBtnView.setOnClickListener(null);
    checkoutBtnView = null;

    this.target = null;
  }
}
