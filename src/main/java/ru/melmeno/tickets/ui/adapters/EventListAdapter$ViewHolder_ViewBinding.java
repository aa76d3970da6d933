/*
 * Butter Knife view binding that fills each annotated field of an EventListAdapter.ViewHolder from
 * the item layout, then clears them again. Finding happens once, in the constructor. unbind() sets
 * those fields to null and forgets the holder, so the binding can be undone only once.
 */
package ru.melmeno.tickets.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class EventListAdapter$ViewHolder_ViewBinding<T extends EventListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public EventListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view is not of the given class, so a layout change shows up at bind time.
    target.imageView = finder.findRequiredViewAsType(source, R.id.event_list_item_img, "field 'imageView'", ImageView.class);
    target.titleView = finder.findRequiredViewAsType(source, R.id.event_list_item_title, "field 'titleView'", TextView.class);
    target.placeView = finder.findRequiredViewAsType(source, R.id.event_list_item_place, "field 'placeView'", TextView.class);
    target.costView = finder.findRequiredViewAsType(source, R.id.event_list_item_cost, "field 'costView'", TextView.class);
    target.dateView = finder.findRequiredViewAsType(source, R.id.event_list_item_date, "field 'dateView'", TextView.class);
    target.dayOfWeek = finder.findRequiredViewAsType(source, R.id.event_list_item_day_of_week, "field 'dayOfWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.titleView = null;
    target.placeView = null;
    target.costView = null;
    target.dateView = null;
    target.dayOfWeek = null;

    // Dropping the reference marks this binding as cleared and lets the holder be collected.
    this.target = null;
  }
}
