/*
 * Sets the fragment's two view fields from the source in its constructor and clears them in
 * unbind. A binding can be unbound once; the second call throws.
 */
package ru.melmeno.tickets.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.widget.selectPlace.SelectPlaceView;

public class SelectPlaceFragment2_ViewBinding<T extends SelectPlaceFragment2> implements Unbinder {
  protected T target;

  public SelectPlaceFragment2_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists in the source, so the layout
    // must contain both ids.
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.selectPlaceView = finder.findRequiredViewAsType(source, R.id.selectPlaceView, "field 'selectPlaceView'", SelectPlaceView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.selectPlaceView = null;

    this.target = null;
  }
}
