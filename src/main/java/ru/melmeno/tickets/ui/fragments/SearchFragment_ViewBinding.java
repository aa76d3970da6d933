/*
 * Finds the search screen's views in a source through a Finder, assigns them to the fragment's
 * fields and attaches click handlers that forward to fragment methods; unbind later reverses all
 * of it. The constructor does every lookup at once. The five clickable views are kept in fields so
 * that unbind can detach their listeners. unbind may run only once per binding.
 */
package ru.melmeno.tickets.ui.fragments;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.widget.CalendarView;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the marker that bindings are already
   * cleared.
   */
  protected T target;

  private View view2131689805;

  private View view2131689808;

  private View view2131689811;

  private View view2131689814;

  private View view2131689815;

  public SearchFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequired call fails when the id is missing from the source, and the quoted text
    // names the field or method for that error message.
    target.calendarView = finder.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.searchView = finder.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", TextView.class);
    target.categoryView = finder.findRequiredViewAsType(source, R.id.category, "field 'categoryView'", TextView.class);
    target.venueView = finder.findRequiredViewAsType(source, R.id.venue, "field 'venueView'", TextView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.search_tab_layout, "field 'tabLayout'", TabLayout.class);
    // The clear button is looked up once as a plain View so that the same reference serves both
    // the typed field and the click listener.
    view = finder.findRequiredView(source, R.id.search_fragment_clear_title, "field 'clearButton' and method 'clearTitle'");
    target.clearButton = finder.castView(view, R.id.search_fragment_clear_title, "field 'clearButton'", ImageButton.class);
    view2131689805 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // runs clearTitle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearTitle();
      }
    });
    target.searchByTitleContainer = finder.findRequiredViewAsType(source, R.id.fragment_search_by_title_container, "field 'searchByTitleContainer'", ViewGroup.class);
    // The group containers are only click targets; no fragment field holds them, only the listener
    // holders in this class.
    view = finder.findRequiredView(source, R.id.categoryGroup, "method 'onCategoryClick'");
    view2131689808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.venueGroup, "method 'onVenueClick'");
    view2131689811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClick();
      }
    });
    view = finder.findRequiredView(source, R.id.searchBtn, "method 'onSearchClick'");
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.resetBtn, "method 'onResetClick'");
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared at the end of
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calendarView = null;
    target.searchView = null;
    target.categoryView = null;
    target.venueView = null;
    target.tabLayout = null;
    target.clearButton = null;
    target.searchByTitleContainer = null;

    // Listeners are removed because each anonymous listener captures target, and leaving them on
    // the views would keep the fragment reachable after unbind.
    view2131689805.setOnClickListener(null);
    view2131689805 = null;
    view2131689808.setOnClickListener(null);
    view2131689808 = null;
    view2131689811.setOnClickListener(null);
    view2131689811 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;

    this.target = null;
  }
}
