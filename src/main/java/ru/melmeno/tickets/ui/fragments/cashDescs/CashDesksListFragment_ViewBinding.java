/*
 * Assigns the two bound views of a CashDesksListFragment from the source, failing if either id is
 * absent. unbind nulls those fields and the target reference, and the instance cannot be unbound
 * twice.
 */
package ru.melmeno.tickets.ui.fragments.cashDescs;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class CashDesksListFragment_ViewBinding<T extends CashDesksListFragment> implements Unbinder {
  protected T target;

  public CashDesksListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noData = finder.findRequiredView(source, R.id.noData, "field 'noData'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.noData = null;

    this.target = null;
  }
}
