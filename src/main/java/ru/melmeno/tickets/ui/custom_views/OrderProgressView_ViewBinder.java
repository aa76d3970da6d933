/*
 * Hands ButterKnife a binding that fills OrderProgressView's three labels and three bars from the
 * given source, returned as the Unbinder.
 */
package ru.melmeno.tickets.ui.custom_views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderProgressView_ViewBinder implements ViewBinder<OrderProgressView> {
  @Override
  public Unbinder bind(Finder finder, OrderProgressView target, Object source) {
    return new OrderProgressView_ViewBinding<>(target, finder, source);
  }
}
