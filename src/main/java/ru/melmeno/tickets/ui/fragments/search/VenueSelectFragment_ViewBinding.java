/*
 * Finds the fragment's list, search view and progress bar by id in the inflated view, assigns them
 * to its fields, and sets those fields back to null on unbind. findRequiredViewAsType fails when a
 * view with that id is missing or has the wrong type, naming the field in its message. A binding
 * can be cleared only once, because the second unbind throws.
 */
package ru.melmeno.tickets.ui.fragments.search;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.custom_views.CustomSearchView;

public class VenueSelectFragment_ViewBinding<T extends VenueSelectFragment> implements Unbinder {
  protected T target;

  public VenueSelectFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.venuesList = finder.findRequiredViewAsType(source, R.id.venuesList, "field 'venuesList'", RecyclerView.class);
    target.searchView = finder.findRequiredViewAsType(source, R.id.venue_searchView_container, "field 'searchView'", CustomSearchView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.content_progress_bar, "field 'progress'", ContentLoadingProgressBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.venuesList = null;
    target.searchView = null;
    target.progress = null;

    // Dropping the reference keeps the binding from holding the fragment after unbind.
    this.target = null;
  }
}
