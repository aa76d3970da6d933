/*
 * Sets the six view fields of a VenueOnMapActivity from the source by resource id, and nulls them
 * again on unbind. Every lookup is required, so a layout missing any id fails in the constructor,
 * and the quoted field name tells which one.
 */
package ru.melmeno.tickets.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.widget.MetroStationsView;

public class VenueOnMapActivity_ViewBinding<T extends VenueOnMapActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as already cleared.
   */
  protected T target;

  public VenueOnMapActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.venueTitle = finder.findRequiredViewAsType(source, R.id.map_venue_info_title, "field 'venueTitle'", TextView.class);
    target.address = finder.findRequiredViewAsType(source, R.id.map_venue_metro_address, "field 'address'", TextView.class);
    target.metroStationsView = finder.findRequiredViewAsType(source, R.id.map_venue_metro_stations, "field 'metroStationsView'", MetroStationsView.class);
    target.workHouse = finder.findRequiredViewAsType(source, R.id.map_venue_metro_work_hours, "field 'workHouse'", TextView.class);
    target.noMetro = finder.findRequiredView(source, R.id.map_venue_info_no_metro, "field 'noMetro'");
    target.bottomSheet = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.venueTitle = null;
    target.address = null;
    target.metroStationsView = null;
    target.workHouse = null;
    target.noMetro = null;
    target.bottomSheet = null;

    this.target = null;
  }
}
