/*
 * Fills OrderProgressView's three step labels and three color bars from the source on
 * construction, and sets them all back to null on unbind.
 */
package ru.melmeno.tickets.ui.custom_views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class OrderProgressView_ViewBinding<T extends OrderProgressView> implements Unbinder {
  protected T target;

  public OrderProgressView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The labels are checked as TextView; a lookup fails if its id is missing from the source or
    // the view has another type.
    target.personalDataText = finder.findRequiredViewAsType(source, R.id.personal_data, "field 'personalDataText'", TextView.class);
    target.paymentTypeText = finder.findRequiredViewAsType(source, R.id.payment_type, "field 'paymentTypeText'", TextView.class);
    target.deliveryTypeText = finder.findRequiredViewAsType(source, R.id.delivery_type, "field 'deliveryTypeText'", TextView.class);
    // The bars are only read as plain View instances, so no type narrower than View is required.
    target.personalDataColor = finder.findRequiredView(source, R.id.personal_data_line, "field 'personalDataColor'");
    target.paymentTypeColor = finder.findRequiredView(source, R.id.payment_type_line, "field 'paymentTypeColor'");
    target.deliveryTypeColor = finder.findRequiredView(source, R.id.delivery_type_line, "field 'deliveryTypeColor'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.personalDataText = null;
    target.paymentTypeText = null;
    target.deliveryTypeText = null;
    target.personalDataColor = null;
    target.paymentTypeColor = null;
    target.deliveryTypeColor = null;

    this.target = null;
  }
}
