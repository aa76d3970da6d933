/*
 * Binds DetailFragment's views from a source through a Finder, wires three click handlers, and
 * undoes all of it in unbind. The constructor assigns each annotated field; findRequiredView and
 * findRequiredViewAsType fail when a view is missing or of the wrong type. It then attaches
 * debouncing click listeners that call showOtherDate, venueInfoOnClick and openTicket on the
 * target. The three clickable views are kept in fields so that unbind can remove their listeners.
 * unbind works once: a second call throws because target has been cleared.
 */
package ru.melmeno.tickets.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class DetailFragment_ViewBinding<T extends DetailFragment> implements Unbinder {
  protected T target;

  /**
   * These fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View view2131689743;

  private View view2131689741;

  private View view2131689742;

  public DetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.descriptionView = finder.findRequiredViewAsType(source, R.id.detail_subevent_fragment_description, "field 'descriptionView'", TextView.class);
    target.urlView = finder.findRequiredViewAsType(source, R.id.detail_subevent_fragment_url, "field 'urlView'", TextView.class);
    target.subeventDateView = finder.findRequiredViewAsType(source, R.id.detail_subevent_fragment_date, "field 'subeventDateView'", TextView.class);
    target.ageTextView = finder.findRequiredViewAsType(source, R.id.detail_subevent_fragment_age, "field 'ageTextView'", TextView.class);
    target.venueAddress = finder.findRequiredViewAsType(source, R.id.detail_subevent_fragment_place, "field 'venueAddress'", TextView.class);
    target.titleView = finder.findRequiredViewAsType(source, R.id.detail_subevent_fragment_title, "field 'titleView'", TextView.class);
    target.blurImage = finder.findRequiredViewAsType(source, R.id.detail_subevent_fragment_blur_image, "field 'blurImage'", ImageView.class);
    target.originalImage = finder.findRequiredViewAsType(source, R.id.detail_subevent_fragment_original_image, "field 'originalImage'", ImageView.class);
    View view;
    // The other-date view is both a field on the target and a click source, so a single lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.detail_subevent_fragment_other_date_btn, "field 'otherDate' and method 'showOtherDate'");
    target.otherDate = view;
    view2131689741 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so one tap does
    // not start an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOtherDate();
      }
    });
    // The venue and tickets views are not stored on the target. Only their click handlers are
    // wired.
    view = finder.findRequiredView(source, R.id.detail_subevent_fragment_about_venue, "method 'venueInfoOnClick'");
    view2131689742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.venueInfoOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_subevent_fragment_tickets, "method 'openTicket'");
    view2131689743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTicket();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.descriptionView = null;
    target.urlView = null;
    target.subeventDateView = null;
    target.ageTextView = null;
    target.venueAddress = null;
    target.titleView = null;
    target.blurImage = null;
    target.originalImage = null;
    target.otherDate = null;

    // Removing the listeners drops the views' references to the target held by the anonymous
    // listeners.
    view2131689741.setOnClickListener(null);
    view2131689741 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689743.setOnClickListener(null);
    view2131689743 = null;

    // Cleared last, which makes any further unbind call throw.
    this.target = null;
  }
}
