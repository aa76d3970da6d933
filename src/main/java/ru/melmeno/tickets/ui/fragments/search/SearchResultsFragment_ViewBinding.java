/*
 * Looks up the fragment's three views in source when constructed, writes them into the fragment's
 * fields, and clears them again in unbind.
 */
package ru.melmeno.tickets.ui.fragments.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class SearchResultsFragment_ViewBinding<T extends SearchResultsFragment> implements Unbinder {
  protected T target;

  public SearchResultsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The findRequired lookups throw if an id is missing from the layout, naming the field in the
    // message.
    target.eventsList = finder.findRequiredViewAsType(source, R.id.eventsList, "field 'eventsList'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noData = finder.findRequiredView(source, R.id.noData, "field 'noData'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.eventsList = null;
    target.swipeRefreshLayout = null;
    target.noData = null;

    this.target = null;
  }
}
