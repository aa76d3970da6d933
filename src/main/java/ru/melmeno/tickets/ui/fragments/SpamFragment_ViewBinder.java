/*
 * Creates the SpamFragment_ViewBinding that attaches SpamFragment's switch listeners, and returns
 * it as the Unbinder that later detaches them.
 */
package ru.melmeno.tickets.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpamFragment_ViewBinder implements ViewBinder<SpamFragment> {
  @Override
  public Unbinder bind(Finder finder, SpamFragment target, Object source) {
    return new SpamFragment_ViewBinding<>(target, finder, source);
  }
}
