/*
 * Binds a cash-desk map fragment's views to its fields, wires a debounced title click to the
 * fragment's onTitleClick, and clears everything on unbind. The constructor looks up each view by
 * id in the source through the Finder, passing a description of the field for its error messages.
 * unbind may run only once per binding, since a second call throws.
 */
package ru.melmeno.tickets.ui.fragments.cashDescs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.widget.MetroStationsView;

public class CashDesksMapFragment_ViewBinding<T extends CashDesksMapFragment> implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind, so null means the bindings are already cleared.
     */
    protected T target;

    /**
     * Kept separately so unbind can still detach the click listener after target.venueTitle is
     * nulled.
     */
    private View venueTitleView;

    public CashDesksMapFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.cash_desk_on_map_title, "field 'venueTitle' and method 'onTitleClick'");
        target.venueTitle = finder.castView(view, R.id.cash_desk_on_map_title, "field 'venueTitle'", TextView.class);
        venueTitleView = view;
        // The debouncing listener is meant to keep rapid repeated taps from each calling
        // onTitleClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick();
            }
        });
        target.address = finder.findRequiredViewAsType(source, R.id.cash_desk_on_map_address, "field 'address'", TextView.class);
        target.metroStationsView = finder.findRequiredViewAsType(source, R.id.cash_desk_on_map_stations, "field 'metroStationsView'", MetroStationsView.class);
        target.workHouse = finder.findRequiredViewAsType(source, R.id.cash_desk_on_map_work_hours, "field 'workHouse'", TextView.class);
        target.serviceFee = finder.findRequiredViewAsType(source, R.id.cash_desk_on_map_service_fee, "field 'serviceFee'", TextView.class);
        target.phoneNumber = finder.findRequiredViewAsType(source, R.id.cash_desk_on_map_phone_number, "field 'phoneNumber'", TextView.class);
        // noMetro and bottomSheet are bound as plain View, with no cast to a subtype.
        target.noMetro = finder.findRequiredView(source, R.id.cash_desk_on_map_no_metro, "field 'noMetro'");
        target.bottomSheet = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.venueTitle = null;
        target.address = null;
        target.metroStationsView = null;
        target.workHouse = null;
        target.serviceFee = null;
        target.phoneNumber = null;
        target.noMetro = null;
        target.bottomSheet = null;

        // Removing the listener drops the anonymous class, which holds a reference to the
        // fragment.
        venueTitleView.setOnClickListener(null);
        venueTitleView = null;

        this.target = null;
    }
}
