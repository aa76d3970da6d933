/*
 * Assigns the search text view and the clear button fields on construction and clears them on
 * unbind.
 */
package ru.melmeno.tickets.ui.custom_views;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class CustomSearchView_ViewBinding<T extends CustomSearchView> implements Unbinder {
  protected T target;

  public CustomSearchView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source or the view has another type.
    target.searchView = finder.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", TextView.class);
    target.clearButton = finder.findRequiredViewAsType(source, R.id.search_fragment_clear_title, "field 'clearButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchView = null;
    target.clearButton = null;

    this.target = null;
  }
}
