/*
 * Binds BasketFragment's four view fields from the source and wires the checkout button to
 * onCheckoutClick through a debouncing click listener. unbind nulls those fields, detaches the
 * listener from the kept button reference, and drops the target so a second call throws.
 */
package ru.melmeno.tickets.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class BasketFragment_ViewBinding<T extends BasketFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the target's field so unbind can detach the click listener after that
   * field is nulled.
   */
  private View checkoutBtn;

  public BasketFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.emptyBasket = finder.findRequiredViewAsType(source, R.id.fragment_basket_empty, "field 'emptyBasket'", TextView.class);
    target.ticketList = finder.findRequiredViewAsType(source, R.id.fragment_basket_tickets, "field 'ticketList'", RecyclerView.class);
    // Looked up untyped first and then cast, so the same view serves both the field and the click
    // listener.
    View view = finder.findRequiredView(source, R.id.checkoutBtn, "field 'checkoutBtn' and method 'onCheckoutClick'");
    target.checkoutBtn = finder.castView(view, R.id.checkoutBtn, "field 'checkoutBtn'", Button.class);
    checkoutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutClick();
      }
    });
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyBasket = null;
    target.ticketList = null;
    target.checkoutBtn = null;
    target.swipeRefreshLayout = null;

    // Removes the listener, which still references the target.
    checkoutBtn.setOnClickListener(null);
    checkoutBtn = null;

    this.target = null;
  }
}
