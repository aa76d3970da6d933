/*
 * Sets the activity's searchView and frameLayout from the source on construction and clears them
 * on unbind.
 */
package ru.melmeno.tickets.ui.activity;

import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class CashDesksActivity_ViewBinding<T extends CashDesksActivity> implements Unbinder {
  protected T target;

  public CashDesksActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is absent or of another type, naming the field in
    // its message.
    target.searchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", EditText.class);
    target.frameLayout = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchView = null;
    target.frameLayout = null;

    this.target = null;
  }
}
