/*
 * Binds the progress bar and view pager of EventListActivity by id when constructed, and clears
 * both fields in unbind.
 */
package ru.melmeno.tickets.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class EventListActivity_ViewBinding<T extends EventListActivity> implements Unbinder {
  protected T target;

  public EventListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required; the quoted field description appears in the error raised when a
    // view is missing or has another type.
    target.progress = finder.findRequiredViewAsType(source, R.id.activity_category_list_progress, "field 'progress'", ContentLoadingProgressBar.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.category_list_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.viewPager = null;

    this.target = null;
  }
}
