/*
 * Robolectric tests of event search: the search form with its category and venue pickers, the
 * results list and the event it opens, the day and month strips that narrow results, and the venue
 * picker's own text filter. Activities the app starts are only recorded, so build checks each
 * recorded intent's target class and runs the activity, and pick hands a picker's result back with
 * receiveResult. Because nothing is drawn, rows and the strip tests measure and lay out
 * RecyclerViews at fixed sizes before reading their children. The package-visible static helpers
 * can be reused by other tests in the package.
 */
package ru.melmeno.tickets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ru.melmeno.tickets.ui.DetailEventActivity;
import ru.melmeno.tickets.ui.MainActivity;
import ru.melmeno.tickets.ui.activity.CategorySelectActivity;
import ru.melmeno.tickets.ui.activity.SearchActivity;
import ru.melmeno.tickets.ui.activity.SearchResultsActivity;
import ru.melmeno.tickets.ui.activity.VenueSelectActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From the start screen: the drawer's search, a title with a category and a venue, the results, one opened. */
public class SearchJobTest extends AppTest {

    @Test
    public void searchByTitleCategoryAndVenueListsAndOpensEvent() {
        SearchActivity search = openSearch();
        // The form starts with no filter: all categories and all venues.
        assertEquals("Все категории", text(search, R.id.category));
        assertEquals("Все площадки", text(search, R.id.venue));
        ((TextView) search.findViewById(R.id.searchView)).setText("симф");
        pick(search, R.id.categoryGroup, CategorySelectActivity.class, R.id.categoriesList, "Концерты");
        waitFor("category label", () -> "Концерты".equals(text(search, R.id.category)));
        pick(search, R.id.venueGroup, VenueSelectActivity.class, R.id.venuesList, "Большой зал консерватории");
        waitFor("venue label", () -> "Большой зал консерватории".equals(text(search, R.id.venue)));
        // the venue picker closed without a choice hands the chosen venue back
        search.findViewById(R.id.venueGroup).performClick();
        VenueSelectActivity closed = build(shadowOf(search).getNextStartedActivityForResult().intent, VenueSelectActivity.class);
        closed.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(closed).getResultCode());
        assertEquals(1L, shadowOf(closed).getResultIntent().getLongExtra("venueId", -1L));

        SearchResultsActivity results = results(search);
        RecyclerView list = (RecyclerView) results.findViewById(R.id.eventsList);
        // Results load asynchronously, so the test waits for the adapter to hold any item.
        waitFor("results", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Симфонический вечер"), rows(list, R.id.event_list_item_title));

        // The row is tapped with touch events sent through the RecyclerView rather than by a click
        // on the row view.
        tap(list, 0);
        // The looper is drained so the started activity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(DetailEventActivity.class.getName(), detail.getComponent().getClassName());
        // The opened event's id 1 comes in the EVENT_ID extra.
        assertEquals(1L, detail.getLongExtra("EVENT_ID", -1));
    }

    /** Nothing found shows the empty state; the calendar's days narrow the results to events on them. */
    @Test
    public void nothingFoundShowsEmptyStateAndDaysFilterResults() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((TextView) search.findViewById(R.id.searchView)).setText("Гамлет");
        RecyclerView days = (RecyclerView) search.findViewById(R.id.days);
        // A 2000-pixel-wide layout creates view holders for the days up to position 5, which the
        // clicks below need.
        days.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 2000, 300);
        // Selecting day 1 with "Гамлет" typed finds nothing.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();

        SearchResultsActivity none = results(search);
        View noData = none.findViewById(R.id.noData);
        waitFor("empty state", () -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.eventsList)).getAdapter().getItemCount());

        // Day 1 is clicked again before day 5 is chosen, and then the search finds the event.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        days.findViewHolderForAdapterPosition(5).itemView.performClick(); // Hamlet's second date
        SearchResultsActivity found = results(search);
        RecyclerView list = (RecyclerView) found.findViewById(R.id.eventsList);
        waitFor("results", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Гамлет"), rows(list, R.id.event_list_item_title));
        assertEquals(View.GONE, found.findViewById(R.id.noData).getVisibility());
    }

    /** The months strip fills the screen's width and the weekday names show; a month's box finds that month's events. */
    @Test
    public void monthBoxFindsThatMonthsEvents() {
        SearchActivity search = openSearch();
        RecyclerView months = (RecyclerView) search.findViewById(R.id.months);
        // The first month box is as wide as the strip itself.
        assertEquals(months.getWidth(), months.getChildAt(0).getWidth());
        RecyclerView days = (RecyclerView) search.findViewById(R.id.days);
        for (int i = 0; i < days.getChildCount(); i++) {
            // Every weekday name is drawn fully opaque.
            assertEquals(0xFF, Color.alpha(((TextView) days.getChildAt(i).findViewById(R.id.dayName)).getCurrentTextColor()));
        }
        ((TextView) search.findViewById(R.id.searchView)).setText("Гамлет");
        // The month 60 days ahead holds no "Гамлет" showing, so the search gives the empty state.
        tickMonthOf(months, 60); // Hamlet plays within 26 days from today
        SearchResultsActivity none = results(search);
        waitFor("empty state", () -> none.findViewById(R.id.noData).getVisibility() == View.VISIBLE);

        // The month 60 days ahead is clicked a second time before the month 26 days ahead is
        // chosen.
        tickMonthOf(months, 60);
        tickMonthOf(months, 26);
        SearchResultsActivity found = results(search);
        RecyclerView list = (RecyclerView) found.findViewById(R.id.eventsList);
        waitFor("results", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Гамлет"), rows(list, R.id.event_list_item_title));
    }

    /** Taps the box of the month that holds the day so many days from today. */
    private static void tickMonthOf(RecyclerView months, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        // Each month is counted as year times 12 plus Calendar's 0-based month, so the difference
        // from today is the adapter position, with position 0 taken as today's month; for example
        // month 10 of year Y plus 60 days lands in month 0 of Y+1, giving (Y+1)*12 + 0 - (Y*12 +
        // 10) = 2.
        int today = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
        day.add(Calendar.DAY_OF_YEAR, daysFromToday);
        int position = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH) - today;
        months.scrollToPosition(position);
        // Scrolling binds its holder only during a later layout, so the test polls until the
        // position has one.
        waitFor("month " + position, () -> months.findViewHolderForAdapterPosition(position) != null);
        months.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The venue picker's search field narrows the list as typed (the "all" entry stays on top) and its clear button restores it. */
    @Test
    public void venueSearchFieldFiltersVenueList() {
        // An id of -1 opens the picker with no venue chosen.
        VenueSelectActivity picker = Robolectric.buildActivity(VenueSelectActivity.class,
                VenueSelectActivity.getCallingIntent(RuntimeEnvironment.getApplication(), -1L)).setup().get();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.venuesList);
        waitFor("venues", () -> list.getAdapter().getItemCount() > 1);
        List<String> all = Arrays.asList("Все площадки", "Большой зал консерватории", "Стадион «Лужники»", "Театр на Таганке");
        // The "all" entry heads the list, above the three venues in the order served.
        assertEquals(all, rows(list, R.id.selected));

        View clear = picker.findViewById(R.id.search_fragment_clear_title);
        // The clear button stays hidden while the search field is empty.
        assertEquals(View.INVISIBLE, clear.getVisibility());
        ((TextView) picker.findViewById(R.id.searchView)).setText("Таган");
        waitFor("filtered venues", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Все площадки", "Театр на Таганке"), rows(list, R.id.selected));
        assertEquals(View.VISIBLE, clear.getVisibility());
        ((TextView) picker.findViewById(R.id.searchView)).setText("zzz");
        // With no match only the "all" entry remains.
        waitFor("no venue found", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Все площадки"), rows(list, R.id.selected));

        clear.performClick();
        waitFor("all venues again", () -> list.getAdapter().getItemCount() == 4);
        assertEquals(all, rows(list, R.id.selected));
        // Clearing restores the full list and hides the button again.
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    static SearchResultsActivity results(SearchActivity search) {
        search.findViewById(R.id.searchBtn).performClick();
        // The results activity is rebuilt from the intent that the search button started.
        return build(shadowOf(search).getNextStartedActivity(), SearchResultsActivity.class);
    }

    static SearchActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits for the catalogue's categories before the drawer is used; drawer position 4 has to
        // start SearchActivity, or build fails.
        waitFor("categories", () -> ((android.view.ViewGroup) main.findViewById(R.id.category_list)).getChildCount() > 0);
        return build(drawer(main, 4), SearchActivity.class);
    }

    /** Taps a filter row, picks the titled entry in the picker it starts and hands the result back. */
    static void pick(Activity search, int row, Class<? extends AppCompatActivity> picker, int listId, String title) {
        search.findViewById(row).performClick();
        // The intent is recorded together with its request so the result can be fed back to the
        // same request at the end.
        ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
        AppCompatActivity p = build(started.intent, picker);
        RecyclerView list = (RecyclerView) p.findViewById(listId);
        waitFor("picker rows", () -> list.getAdapter().getItemCount() > 1);
        // The picker row is found by matching its text among the laid-out rows, since rows and
        // children share one order.
        list.getChildAt(rows(list, R.id.selected).indexOf(title)).performClick();
        // A picked entry has to finish the picker, or no result would come back.
        assertEquals(true, p.isFinishing());
        shadowOf(search).receiveResult(started.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    /** Lays the list out and gives the text of each row's view. */
    static List<String> rows(RecyclerView list, int textId) {
        // Laying out 480 by 4000 pixels gives every row a child view, so the child count equals
        // the rows shown.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        // The touch lands one pixel inside the row's top-left corner; the up follows the down by
        // 10 milliseconds.
        float x = child.getLeft() + 1, y = child.getTop() + 1;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T build(Intent intent, Class<T> cls) {
        // Asserting the target class first stops the test at a wrong screen before any activity is
        // built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs the activity through creation to resume so its views exist when returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Object field(Object o, Class<?> owner, String name) {
        try {
            // Reads a declared field of the given owner class, so private members of a superclass
            // can be reached; reflection failures become an AssertionError.
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
