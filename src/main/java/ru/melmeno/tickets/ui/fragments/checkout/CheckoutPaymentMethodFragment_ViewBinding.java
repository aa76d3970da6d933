/*
 * Finds the list container, refresh layout and Next button in the inflated view, stores them in
 * the fragment and wires Next to goToNext. unbind undoes all of this.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class CheckoutPaymentMethodFragment_ViewBinding<T extends CheckoutPaymentMethodFragment> implements Unbinder {
  protected T target;

  private View nextButtonView;

  public CheckoutPaymentMethodFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has the wrong type.
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.payment_method_radio_group, "field 'radioGroup'", LinearLayout.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.nextButn, "field 'nextButton' and method 'goToNext'");
    target.nextButton = finder.castView(view, R.id.nextButn, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a quick double tap starts goToNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goToNext();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.swipeRefreshLayout = null;
    target.nextButton = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    this.target = null;
  }
}
