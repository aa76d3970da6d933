/*
 * Opens the cash desk screen with location permissions granted and a last known GPS fix set. It
 * then drives the screen's CashDesksModel fragment through setFilter, with a list of sale options
 * and a sort mode, and through the search box. After each step it waits until the RecyclerView
 * lays out exactly the expected desk titles.
 */
package ru.melmeno.tickets.ui.fragments.cashDescs;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.melmeno.tickets.AppTest;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.activity.CashDesksActivity;

import static org.robolectric.Shadows.shadowOf;

public class CashDesksModelTest extends AppTest {

    private static final String TVERSKAYA = "Касса на Тверской", LUZHNIKI = "Касса в «Лужниках»",
            TEATRALNAYA = "Касса у Театральной";

    @Test
    public void filterSortAndSearch() {
        // the device stands at Театральная
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The shadow location manager is enabled and given its GPS fix before the activity is
        // built, so the fix is already there when the screen starts.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.7591);
        here.setLongitude(37.6219);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        CashDesksActivity activity = Robolectric.buildActivity(CashDesksActivity.class,
                CashDesksActivity.getCallingIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.cashDesksList);
        CashDesksModel model = (CashDesksModel) activity.getSupportFragmentManager()
                .findFragmentByTag(CashDesksModel.FRAGMENT_TAG);
        // With no filter set, all three desks show in title order.
        expect(list, LUZHNIKI, TVERSKAYA, TEATRALNAYA);

        // the filter hands over the same live list each time: each change must still be seen
        List<Integer> options = new ArrayList<>(Arrays.asList(1));
        // Options [1] leave only Тверская; [1, 2] adds Лужники; dropping 1 leaves only Лужники.
        // Sort mode 1 keeps title order throughout.
        model.setFilter(options, 1);
        expect(list, TVERSKAYA);
        options.add(2);
        model.setFilter(options, 1);
        expect(list, LUZHNIKI, TVERSKAYA);
        options.remove(Integer.valueOf(1));
        model.setFilter(options, 1);
        expect(list, LUZHNIKI);

        // nearest first, from the device location
        options.clear();
        // An empty option list shows every desk again. Sort mode 2 orders them by distance from
        // the fix at 55.7591, 37.6219.
        model.setFilter(options, 2);
        expect(list, TEATRALNAYA, TVERSKAYA, LUZHNIKI);

        // the search box narrows by address
        ((EditText) activity.findViewById(R.id.search_view)).setText("Театр");
        expect(list, TEATRALNAYA);
    }

    private static void expect(RecyclerView list, String... titles) {
        List<String> want = Arrays.asList(titles);
        // The titles must match exactly, order included.
        waitFor("desks " + want, () -> want.equals(titles(list)));
    }

    private static List<String> titles(RecyclerView list) {
        // Measuring and laying out at 480 by 2000 px makes the RecyclerView create its row views;
        // only rows that fit in that height are read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return out;
    }
}
