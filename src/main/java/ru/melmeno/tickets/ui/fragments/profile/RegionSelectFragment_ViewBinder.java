/*
 * Answers ButterKnife bind requests for RegionSelectFragment by creating a
 * RegionSelectFragment_ViewBinding, which is returned as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegionSelectFragment_ViewBinder
    implements ViewBinder<RegionSelectFragment> {
  @Override
  public Unbinder bind(Finder finder, RegionSelectFragment target, Object source) {
    return new RegionSelectFragment_ViewBinding<>(target, finder, source);
  }
}
