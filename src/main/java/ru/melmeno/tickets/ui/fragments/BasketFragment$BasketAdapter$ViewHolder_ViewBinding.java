/*
 * Connects a basket item holder to its row views. The constructor looks up the image, title,
 * venue, date, ticket container, remove button and subevent total by id, and unbind sets all seven
 * fields back to null before dropping the target.
 */
package ru.melmeno.tickets.ui.fragments;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class BasketFragment$BasketAdapter$ViewHolder_ViewBinding<T extends BasketFragment.BasketAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BasketFragment$BasketAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails while the holder is
    // being constructed, not later when a row is filled.
    target.img = finder.findRequiredViewAsType(source, R.id.add_ticket_event_image, "field 'img'", ImageView.class);
    target.subeventTitle = finder.findRequiredViewAsType(source, R.id.add_ticket_event_title, "field 'subeventTitle'", TextView.class);
    target.subeventPlace = finder.findRequiredViewAsType(source, R.id.add_ticket_event_place, "field 'subeventPlace'", TextView.class);
    target.subeventDate = finder.findRequiredViewAsType(source, R.id.add_ticket_event_date, "field 'subeventDate'", TextView.class);
    target.ticketLayout = finder.findRequiredViewAsType(source, R.id.item_basket_tickets_layout, "field 'ticketLayout'", LinearLayout.class);
    target.removeFromBasket = finder.findRequiredViewAsType(source, R.id.remove_sub_event_form_basket, "field 'removeFromBasket'", ImageButton.class);
    target.totlaForEvent = finder.findRequiredViewAsType(source, R.id.item_basket_total_for_event, "field 'totlaForEvent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding has a null target, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.subeventTitle = null;
    target.subeventPlace = null;
    target.subeventDate = null;
    target.ticketLayout = null;
    target.removeFromBasket = null;
    target.totlaForEvent = null;

    // Dropped last, after the fields, so the null check above marks this binding as spent.
    this.target = null;
  }
}
