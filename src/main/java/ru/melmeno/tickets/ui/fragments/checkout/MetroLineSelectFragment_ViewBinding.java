/*
 * The constructor looks up the fragment's three bound views by id and assigns them, and unbind
 * clears them again. The required lookups fail during construction when a view is missing or has
 * the wrong type.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class MetroLineSelectFragment_ViewBinding<T extends MetroLineSelectFragment> implements Unbinder {
  protected T target;

  public MetroLineSelectFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.metroLinesList = finder.findRequiredViewAsType(source, R.id.fragment_region_select_list, "field 'metroLinesList'", RadioGroup.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noData = finder.findRequiredView(source, R.id.noData, "field 'noData'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.metroLinesList = null;
    target.swipeRefreshLayout = null;
    target.noData = null;

    this.target = null;
  }
}
