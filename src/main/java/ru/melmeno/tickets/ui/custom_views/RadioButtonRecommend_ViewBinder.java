/*
 * Hands ButterKnife a binding that fills RadioButtonRecommend's radio button and label fields from
 * the given source, returned as the Unbinder.
 */
package ru.melmeno.tickets.ui.custom_views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RadioButtonRecommend_ViewBinder implements ViewBinder<RadioButtonRecommend> {
  @Override
  public Unbinder bind(Finder finder, RadioButtonRecommend target, Object source) {
    return new RadioButtonRecommend_ViewBinding<>(target, finder, source);
  }
}
