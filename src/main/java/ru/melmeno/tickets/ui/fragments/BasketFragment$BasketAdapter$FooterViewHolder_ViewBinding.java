/*
 * Fills the footer holder's total price field on construction and clears it in unbind; unbind also
 * drops the target, so calling it twice throws.
 */
package ru.melmeno.tickets.ui.fragments;

import android.support.v7.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class BasketFragment$BasketAdapter$FooterViewHolder_ViewBinding<T extends BasketFragment.BasketAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  public BasketFragment$BasketAdapter$FooterViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view isn't an AppCompatTextView.
    target.totalSumTag = finder.findRequiredViewAsType(source, R.id.basket_total_price, "field 'totalSumTag'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalSumTag = null;

    this.target = null;
  }
}
