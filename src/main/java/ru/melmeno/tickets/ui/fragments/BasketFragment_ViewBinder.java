/*
 * Supplies ButterKnife with the fragment's binding; bind builds a BasketFragment_ViewBinding,
 * which finds the views and acts as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BasketFragment_ViewBinder implements ViewBinder<BasketFragment> {
  @Override
  public Unbinder bind(Finder finder, BasketFragment target, Object source) {
    return new BasketFragment_ViewBinding<>(target, finder, source);
  }
}
