/*
 * Connects one ticket row's views to a TicketAdapter ViewHolder and disconnects them again. The
 * constructor looks up five required views by id and casts each one to its field's type. It then
 * attaches a debouncing click listener to the title layout, which calls the holder's expandLayout.
 * unbind undoes all of this: it nulls the fields, detaches the listener and drops the target, so a
 * second call fails.
 */
package ru.melmeno.tickets.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.custom_views.CounterButton;

public class AddTicketFragment$TicketAdapter$ViewHolder_ViewBinding<T extends AddTicketFragment.TicketAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener that the constructor set.
   */
  private View expandLayoutView;

  public AddTicketFragment$TicketAdapter$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ticketName = finder.findRequiredViewAsType(source, R.id.add_ticket_item_name, "field 'ticketName'", TextView.class);
    target.ticketPrice = finder.findRequiredViewAsType(source, R.id.add_ticket_item_price, "field 'ticketPrice'", TextView.class);
    target.inChartCountBadge = finder.findRequiredViewAsType(source, R.id.inChartCountBadge, "field 'inChartCountBadge'", TextView.class);
    target.counterButton = finder.findRequiredViewAsType(source, R.id.add_ticket_fragment_counter_btn, "field 'counterButton'", CounterButton.class);
    target.expandedState = finder.findRequiredViewAsType(source, R.id.expandedState, "field 'expandedState'", CheckBox.class);

    View view = finder.findRequiredView(source, R.id.add_ticket_title_layout, "method 'expandLayout'");
    expandLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandLayout();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ticketName = null;
    target.ticketPrice = null;
    target.inChartCountBadge = null;
    target.counterButton = null;
    target.expandedState = null;

    expandLayoutView.setOnClickListener(null);
    expandLayoutView = null;

    this.target = null;
  }
}
