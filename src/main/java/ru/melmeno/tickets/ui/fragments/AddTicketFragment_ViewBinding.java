/*
 * Binds AddTicketFragment's view fields and click handlers from its inflated layout, and undoes
 * both in unbind. The constructor looks up each required view by id and casts it to its field's
 * type. The basket button and scheme view also get debouncing click listeners that call goToBasket
 * and showScheme. Those two views are also kept in this binding's own fields, so unbind can detach
 * their listeners after it has nulled the fragment's fields.
 */
package ru.melmeno.tickets.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class AddTicketFragment_ViewBinding<T extends AddTicketFragment> implements Unbinder {
  protected T target;

  private View goToBasketView;

  private View showSchemeView;

  public AddTicketFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.add_ticket_event_title, "field 'titleView'", TextView.class);
    target.dateView = finder.findRequiredViewAsType(source, R.id.add_ticket_event_date, "field 'dateView'", TextView.class);
    target.eventPlace = finder.findRequiredViewAsType(source, R.id.add_ticket_event_place, "field 'eventPlace'", TextView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.list = finder.findRequiredViewAsType(source, R.id.fragment_add_ticket_list, "field 'list'", RecyclerView.class);
    target.imageView = finder.findRequiredViewAsType(source, R.id.add_ticket_event_image, "field 'imageView'", ImageView.class);

    // A single lookup serves both the field and the click method, so the view is found once and
    // then cast to Button.
    View view = finder.findRequiredView(source, R.id.fragment_add_ticket_to_basket, "field 'goToBasketButton' and method 'goToBasket'");
    target.goToBasketButton = finder.castView(view, R.id.fragment_add_ticket_to_basket, "field 'goToBasketButton'", Button.class);
    goToBasketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBasket();
      }
    });

    view = finder.findRequiredView(source, R.id.fragment_add_ticket_scheme, "field 'showSchemeView' and method 'showScheme'");
    // showSchemeView is declared as a plain View in the fragment, so no cast is needed.
    target.showSchemeView = view;
    showSchemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showScheme();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.dateView = null;
    target.eventPlace = null;
    target.swipeRefreshLayout = null;
    target.list = null;
    target.imageView = null;
    target.goToBasketButton = null;
    target.showSchemeView = null;

    goToBasketView.setOnClickListener(null);
    goToBasketView = null;
    showSchemeView.setOnClickListener(null);
    showSchemeView = null;

    // The target is cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
