/*
 * Supplies ButterKnife with the footer holder's binding: bind builds one that fills the holder's
 * total price view from the source and acts as its Unbinder.
 */
package ru.melmeno.tickets.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BasketFragment$BasketAdapter$FooterViewHolder_ViewBinder implements ViewBinder<BasketFragment.BasketAdapter.FooterViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BasketFragment.BasketAdapter.FooterViewHolder target,
      Object source) {
    return new BasketFragment$BasketAdapter$FooterViewHolder_ViewBinding<>(target, finder, source);
  }
}
