/*
 * Runs the event list flows against the stub server. openCategory starts MainActivity, clicks the
 * named category row and builds EventListActivity from the intent it started. Each tab's list is
 * found by the GROUP_TYPE argument of its EventListFragment and measured and laid out before its
 * titles are read, since a RecyclerView has children only after layout. The location tests grant
 * or withhold the fine location permission and set the device's last known place before the list
 * screen is built. The nearest tab then measures either from that place or from the default point.
 */
package ru.melmeno.tickets;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.melmeno.tickets.ui.DetailEventActivity;
import ru.melmeno.tickets.ui.EventListActivity;
import ru.melmeno.tickets.ui.MainActivity;
import ru.melmeno.tickets.ui.fragments.EventListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start screen: a category opens its event list, a tag narrows it, an event opens its detail;
 * the search narrows the shown tab, the nearest tab measures from the device's place, a slide opens its event.
 */
public class CategoryEventsTest extends AppTest {

    @Test
    public void categoryTapListsEventsFiltersByTagAndOpensDetail() {
        // The permission is granted before the list screen is built, so the screen finds it held;
        // nearestTabWithoutPermissionMeasuresFromTheDefaultPoint shows the request made when it is
        // not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EventListActivity list = openCategory("Концерты").get();
        RecyclerView all = waitForList(list, EventListFragment.GROUP_TYPE_ALL);
        waitFor("all events", () -> titles(all).size() == 3);
        assertEquals(Arrays.asList("Джаз на крыше", "Рок-фестиваль «Лето»", "Симфонический вечер"), titles(all));

        // A one-element array lets the lambda both store the group it finds and test it.
        RadioGroup[] tags = new RadioGroup[1];
        waitFor("tags", () -> (tags[0] = (RadioGroup) list.findViewById(R.id.fragment_tag_list)) != null
                && tags[0].getChildCount() > 1);
        // The tag panel stays hidden until the tag menu item is clicked.
        assertFalse(tags[0].isShown());
        list.onMenuItemClick(new RoboMenuItem(R.id.tag_item));
        assertTrue(tags[0].isShown());
        button(tags[0], "18+").performClick();
        // The 18+ tag keeps two of the three events.
        waitFor("events with tag", () -> titles(all).size() == 2);
        assertEquals(Arrays.asList("Джаз на крыше", "Рок-фестиваль «Лето»"), titles(all));

        // Row 1 of the narrowed list is "Рок-фестиваль «Лето»", whose detail intent carries
        // EVENT_ID 2; a -1 would mean the extra is missing.
        tap(all, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailEventActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2L, detail.getLongExtra("EVENT_ID", -1));

        button(tags[0], "Все").performClick();
        // "Все" restores all three events.
        waitFor("all events again", () -> titles(all).size() == 3);
    }

    /** The toolbar search narrows the shown tab, also once the screen has been recreated. */
    @Test
    public void searchNarrowsTheShownTabAfterRecreation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<EventListActivity> list = openCategory("Концерты");
        waitForList(list.get(), EventListFragment.GROUP_TYPE_ALL);
        // Recreation builds new fragments, so the list is looked up again on the new activity.
        list.recreate();
        RecyclerView all = waitForList(list.get(), EventListFragment.GROUP_TYPE_ALL);
        waitFor("all events", () -> titles(all).size() == 3);
        // newIntent delivers an ACTION_SEARCH intent with the query, the way the toolbar search
        // does.
        list.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Джаз"));
        waitFor("found", () -> titles(all).equals(Collections.singletonList("Джаз на крыше")));
    }

    @Test
    public void nearestTabKeepsEventsWithin5kmOfTheDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The device's place must be set before the list screen is built.
        placeDeviceAtTaganka();
        EventListActivity list = openCategory("Концерты").get();
        // Only these two events are within 5 km of the device.
        assertNearest(list, "Джаз на крыше", "Симфонический вечер");
    }

    @Test
    public void nearestTabWithoutPermissionMeasuresFromTheDefaultPoint() {
        placeDeviceAtTaganka();
        EventListActivity list = openCategory("Концерты").get();
        // Without the grant, the screen first asks for ACCESS_FINE_LOCATION.
        String[] asked = shadowOf(list).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // Both entries of the answer are denied, so the tab measures from the default point, from
        // which only the rock festival is listed.
        list.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNearest(list, "Рок-фестиваль «Лето»");
    }

    @Test
    public void slideOpensTheEventOfTheShownSlide() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider);
        ViewGroup pager = (ViewGroup) slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        waitFor("slides", () -> pager.getChildCount() > 0);
        // Moves one slide on without animation. The expected event is then picked from the 1, 3, 2
        // order by the slider's current position, so the check holds whichever slide ends up
        // current.
        slider.moveNextPosition(false);
        // Child 0 of the pager is clicked, and the intent it starts is read from the main screen.
        pager.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailEventActivity.class.getName(), detail.getComponent().getClassName());
        // the Moscow slides, in order, show events 1, 3 and 2
        assertEquals(Arrays.asList(1L, 3L, 2L).get(slider.getCurrentPosition()).longValue(), detail.getLongExtra("EVENT_ID", -1));
    }

    /**
     * Returns the controller rather than the activity, so a test can recreate the screen or send
     * it a new intent.
     */
    private static ActivityController<EventListActivity> openCategory(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        LinearLayout categories = (LinearLayout) main.findViewById(R.id.category_list);
        waitFor("categories", () -> categories.getChildCount() > 0);
        View row = null;
        // Every row is scanned and the last match wins; assertNotNull fails with the title as its
        // message when none matches.
        for (int i = 0; i < categories.getChildCount(); i++) {
            if (title.equals(((TextView) categories.getChildAt(i).findViewById(R.id.category_item_title)).getText().toString())) {
                row = categories.getChildAt(i);
            }
        }
        assertNotNull(title, row);
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EventListActivity.class, intent).setup();
    }

    /** The device's last known place: the Taganka theatre, 3.5 km from the conservatory, 7 km from Luzhniki. */
    private static void placeDeviceAtTaganka() {
        // A GPS fix at the Taganka coordinates stamped with the current time, which the shadow
        // LocationManager returns as the last known GPS place.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.7423);
        here.setLongitude(37.6538);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The nearest tab comes to list these titles once the device's place has been applied. */
    private static void assertNearest(EventListActivity list, String... expected) {
        waitForList(list, EventListFragment.GROUP_TYPE_ALL);
        ((ViewPager) list.findViewById(R.id.category_list_viewpager)).setCurrentItem(3, false);
        RecyclerView nearest = waitForList(list, EventListFragment.GROUP_TYPE_NEAREST);
        // The titles are compared in the order the tab lays them out.
        waitFor("nearest events " + Arrays.toString(expected), () -> titles(nearest).equals(Arrays.asList(expected)));
    }

    /**
     * Retries inside waitFor until a fragment with a view and the wanted GROUP_TYPE is found. A
     * null from getFragments counts as no fragments, and when several match, the last in the list
     * is kept.
     */
    private static RecyclerView waitForList(EventListActivity activity, int groupType) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor("tab " + groupType, () -> {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            for (Fragment f : fragments == null ? Collections.<Fragment>emptyList() : fragments) {
                if (f instanceof EventListFragment && f.getView() != null
                        && f.getArguments().getInt("GROUP_TYPE") == groupType) {
                    found[0] = (RecyclerView) f.getView().findViewById(R.id.category_list_subevents);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static List<String> titles(RecyclerView list) {
        // Measured at exactly 480 × 2000 and laid out so the adapter binds its rows; only rows
        // that fit within those 2000 px are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.event_list_item_title)).getText().toString());
        }
        return out;
    }

    /**
     * Throws an AssertionError if no button has that title.
     */
    private static RadioButton button(RadioGroup group, String title) {
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton b = (RadioButton) group.getChildAt(i);
            if (title.equals(b.getText().toString())) return b;
        }
        throw new AssertionError("no button " + title);
    }

    /**
     * Touches a point 1 px inside the row's top-left corner, down then up 10 ms later. The events
     * go through the list's own dispatchTouchEvent rather than performClick on the row, so an
     * OnItemTouchListener registered on the list sees the tap.
     */
    private static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        float x = child.getLeft() + 1, y = child.getTop() + 1;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
