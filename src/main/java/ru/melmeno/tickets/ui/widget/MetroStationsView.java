/*
 * Shows a list of metro stations as MetroStationView children in a flexbox that wraps onto new
 * rows when the width runs out. Each call to setMetroStations replaces all existing children with
 * fresh views built in list order.
 */
package ru.melmeno.tickets.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import ru.melmeno.tickets.model.MetroStation;

public class MetroStationsView extends FlexboxLayout {

    public MetroStationsView(final Context context) {
        super(context);
        init();
    }

    public MetroStationsView(final Context context,
                             final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MetroStationsView(final Context context,
                             final AttributeSet attrs,
                             final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setFlexWrap(FlexboxLayout.FLEX_WRAP_WRAP);
    }

    public void setMetroStations(@NonNull List<MetroStation> metroStations) {
        // Clearing first makes repeated calls replace the stations instead of appending
        // duplicates; an empty list leaves the view empty.
        removeAllViews();
        for (MetroStation metroStation : metroStations) {
            MetroStationView metroStationView = new MetroStationView(getContext());
            metroStationView.setMetroStation(metroStation);
            addView(metroStationView);
        }
    }
}
