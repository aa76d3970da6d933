/*
 * Assigns the fragment's three view fields from the inflated source and clears them again on
 * unbind. Each binding object serves one bind followed by one unbind.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class MetroStationSelectFragment_ViewBinding<T extends MetroStationSelectFragment> implements Unbinder {
  protected T target;

  public MetroStationSelectFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids makes binding fail instead of
    // leaving the field null.
    target.metroStationsList = finder.findRequiredViewAsType(source, R.id.metroStationsList, "field 'metroStationsList'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noData = finder.findRequiredView(source, R.id.noData, "field 'noData'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.metroStationsList = null;
    target.swipeRefreshLayout = null;
    // After this, the fragment's view fields are null until the next bind.
    target.noData = null;

    this.target = null;
  }
}
