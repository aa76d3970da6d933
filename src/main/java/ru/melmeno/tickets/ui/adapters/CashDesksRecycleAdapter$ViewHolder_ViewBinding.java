/*
 * Wires a cash-desk card holder to its layout: the constructor looks up eight required views by id
 * into the holder's fields and attaches debounced click listeners that call onClick and
 * onShowOnMapBtnClick. unbind reverses this by nulling the fields and detaching both listeners,
 * and it may run only once per binding.
 */
package ru.melmeno.tickets.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.widget.MetroStationsView;

public class CashDesksRecycleAdapter$ViewHolder_ViewBinding<T extends CashDesksRecycleAdapter.ViewHolder> implements Unbinder {
  /**
   * Held so unbind can clear the holder's fields; it is null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the main_info_layout click listener.
   */
  private View view2131689838;

  private View view2131689846;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails here, and the
   * quoted field or method name appears in the error message.
   */
  public CashDesksRecycleAdapter$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.workHours = finder.findRequiredViewAsType(source, R.id.work_house, "field 'workHours'", TextView.class);
    target.serviceFee = finder.findRequiredViewAsType(source, R.id.service_fee, "field 'serviceFee'", TextView.class);
    target.additionalInfoLayout = finder.findRequiredView(source, R.id.additional_info_layout, "field 'additionalInfoLayout'");
    target.imageInfoLayout = finder.findRequiredView(source, R.id.info_image_layout, "field 'imageInfoLayout'");
    target.icon = finder.findRequiredViewAsType(source, R.id.icon_info, "field 'icon'", AppCompatImageView.class);
    target.metroStations = finder.findRequiredViewAsType(source, R.id.metroStations, "field 'metroStations'", MetroStationsView.class);
    view = finder.findRequiredView(source, R.id.main_info_layout, "method 'onClick'");
    view2131689838 = view;
    // The debouncing listener drops clicks that follow another in quick succession, so a fast
    // double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cash_desk_on_map, "method 'onShowOnMapBtnClick'");
    view2131689846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowOnMapBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.address = null;
    target.workHours = null;
    target.serviceFee = null;
    target.additionalInfoLayout = null;
    target.imageInfoLayout = null;
    target.icon = null;
    target.metroStations = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the holder.
    view2131689838.setOnClickListener(null);
    view2131689838 = null;
    view2131689846.setOnClickListener(null);
    view2131689846 = null;

    this.target = null;
  }
}
