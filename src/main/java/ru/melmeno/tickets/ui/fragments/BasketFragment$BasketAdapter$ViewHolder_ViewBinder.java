/*
 * Supplies ButterKnife with the basket item holder's binding: bind builds one that fills the
 * holder's seven view fields from the source and acts as its Unbinder.
 */
package ru.melmeno.tickets.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BasketFragment$BasketAdapter$ViewHolder_ViewBinder implements ViewBinder<BasketFragment.BasketAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BasketFragment.BasketAdapter.ViewHolder target,
      Object source) {
    return new BasketFragment$BasketAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
