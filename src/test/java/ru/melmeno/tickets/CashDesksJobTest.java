/*
 * Walks the cash desk screens against the stub server. From the start screen, the drawer item with
 * id 6 starts CashDesksActivity, whose three desks are narrowed to one by a sale option in the
 * sliding filter panel. That desk's map button opens CashDeskOnMapActivity with a single marker.
 * The list screen's map mode holds one marker per listed desk and, after recreation, is still in
 * map mode.
 */
package ru.melmeno.tickets;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.ui.MainActivity;
import ru.melmeno.tickets.ui.activity.CashDeskOnMapActivity;
import ru.melmeno.tickets.ui.activity.CashDesksActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CashDesksJobTest extends AppTest {

    @Test
    public void job() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor("categories", () -> ((LinearLayout) main.findViewById(R.id.category_list)).getChildCount() > 0);
        // drawer() returns the intent the drawer item starts; the controller is kept so the screen
        // can be recreated at the end.
        ActivityController<CashDesksActivity> screen = Robolectric.buildActivity(CashDesksActivity.class, drawer(main, 6)).setup();
        CashDesksActivity desks = screen.get();

        // the region's three desks, then the sale options in the filter panel
        RecyclerView list = (RecyclerView) desks.findViewById(R.id.cashDesksList);
        waitFor("desks", () -> list.getAdapter().getItemCount() == 3);
        LinearLayout options = (LinearLayout) desks.findViewById(R.id.type_cass_filter_group);
        // The three sale-option checkboxes arrive from the server separately from the desks.
        waitFor("sale options", () -> options.getChildCount() == 3);

        // only "Выдача заказов", applied when the panel closes
        desks.onMenuItemClick(new RoboMenuItem(R.id.filter));
        // Option 1 is "Выдача заказов"; clicking it does not filter the list yet.
        CheckBox issuing = (CheckBox) options.getChildAt(1);
        assertEquals("Выдача заказов", issuing.getText().toString());
        issuing.performClick();
        // Closing the sliding panel is what applies the filter.
        find(desks.findViewById(android.R.id.content), SlidingMenu.class).showContent();
        waitFor("filtered desks", () -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView has no children until it is laid out, so it is measured and laid out at
        // 480 × 800 before its first row is read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Касса в «Лужниках»", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // that desk on its own map
        list.getChildAt(0).findViewById(R.id.cash_desk_on_map).performClick();
        Intent next = shadowOf(desks).getNextStartedActivity();
        CashDeskOnMapActivity one = Robolectric.buildActivity(CashDeskOnMapActivity.class, next).setup().get();
        GoogleMap oneMap = map(one);
        waitFor("the desk's marker", () -> oneMap.getMarkers().size() == 1);
        assertEquals(55.7179, oneMap.getMarkers().get(0).getPosition().latitude, 1e-4);
        // The camera is centred on the desk, at the marker's latitude.
        assertEquals(55.7179, oneMap.getCameraPosition().target.latitude, 1e-4);

        // the map mode holds one marker per listed desk; a marker shows its desk
        desks.onOptionsItemSelected(new RoboMenuItem(R.id.viewMode));
        GoogleMap map = map(desks);
        // One marker, because the filtered list holds one desk, not three.
        waitFor("markers", () -> map.getMarkers().size() == 1);
        Marker marker = map.getMarkers().get(0);
        assertEquals(37.5610, marker.getPosition().longitude, 1e-4);
        // The marker click fills the map screen's title with the desk's name.
        map.performMarkerClick(marker);
        assertEquals("Касса в «Лужниках»",
                ((TextView) desks.findViewById(R.id.cash_desk_on_map_title)).getText().toString());

        // turned in map mode, the screen stays there: one tap brings the list back
        screen.recreate();
        screen.get().onOptionsItemSelected(new RoboMenuItem(R.id.viewMode));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.get().findViewById(R.id.cashDesksList));
    }

    /**
     * getMapAsync hands the map to its callback on the main looper. The looper is run before the
     * call so the MapView is found, and after it so the callback has run; got.get(0) throws if it
     * never did.
     */
    private static GoogleMap map(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        MapView view = find(a.findViewById(android.R.id.content), MapView.class);
        List<GoogleMap> got = new ArrayList<>();
        view.getMapAsync(got::add);
        shadowOf(Looper.getMainLooper()).idle();
        return got.get(0);
    }
}
