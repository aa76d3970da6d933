/*
 * Finds the fragment's list, refresh layout and empty view in source and assigns them to its
 * fields. unbind sets those fields back to null and drops the target, so it can run once per
 * binding.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class RegionSelectFragment_ViewBinding<T extends RegionSelectFragment>
    implements Unbinder {
  protected T target;

  public RegionSelectFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has another type, so binding stops
    // there.
    target.regionsList = finder.findRequiredViewAsType(source,
        R.id.fragment_region_select_list, "field 'regionsList'", RadioGroup.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source,
        R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noData = finder.findRequiredView(source, R.id.noData, "field 'noData'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.regionsList = null;
    target.swipeRefreshLayout = null;
    target.noData = null;

    this.target = null;
  }
}
