/*
 * Tests the event list presenters over a local greenDAO database. add() stores an event with one
 * or two sub-events, and a presenter for one tab is built over the EventWorker. show() rebinds the
 * presenter with a sort button and waits until the anonymous view's showSubevent has set shown.
 * The tests check which events the plain, weekend, month and nearest tabs keep, and in what order.
 */
package ru.melmeno.tickets.ui.fragments.presenters;

import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.melmeno.tickets.AppTest;
import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.model.DaoMaster;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.ui.fragments.TagFragment;
import ru.melmeno.tickets.ui.fragments.views.CategoryEventsFragmentView;

import static org.junit.Assert.assertEquals;
import static ru.melmeno.tickets.ui.fragments.EventListFragment.FILTERS;

/** The tabs' rules over the local database: sort orders, the weekend and month windows, the 5 km circle. */
public class EventListPresentersTest extends AppTest {

    private static final long CATEGORY = 9, REGION = 1;
    /**
     * NEAR is about 1.3 km from the position set in the nearest test. FAR is hundreds of km away,
     * and NO_ADDRESS has an empty coordinate text.
     */
    private static final Venue NEAR = new Venue(1L, "Рядом", "", "near", "55.7600,37.6100", "", "", REGION);
    private static final Venue FAR = new Venue(2L, "Далеко", "", "far", "59.9300,30.3000", "", "", REGION);
    private static final Venue NO_ADDRESS = new Venue(3L, "Без адреса", "", "none", "", "", "", REGION);

    private EventWorker worker;
    private EventListPresenterBase presenter;
    private List<String> shown;
    /**
     * Tests reset shown to null and wait for this callback to fill it again.
     */
    private final CategoryEventsFragmentView view = new CategoryEventsFragmentView() {
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void showSubevent(List<Event> events) {
            List<String> titles = new ArrayList<>();
            for (Event e : events) titles.add(e.getTitle());
            shown = titles;
        }
    };
    private long nextSubevent = 1;

    @Before
    public void openDatabase() {
        // A DevOpenHelper with a null name opens an in-memory SQLite database, so each test starts
        // empty.
        worker = new EventWorker(new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null, null)
                .getWritableDatabase()).newSession());
    }

    @After
    public void unbind() {
        // presenter is still null if a test fails before creating one.
        if (presenter != null) presenter.unbind();
    }

    @Test
    public void sortButtonsOrderByTitlePriceAndDate() {
        // Sort 0 gives title order: Арена, Балет, Вернисаж. Sort 1 gives prices 500, 900, 1500:
        // Вернисаж, Балет, Арена. Sort 2 gives days 1, 2, 3: Арена, Вернисаж, Балет. Прошедшее,
        // dated yesterday, is expected in none of them.
        add(1, "Балет", 900, day(3), NEAR, null, null);
        add(2, "Арена", 1500, day(1), NEAR, null, null);
        add(3, "Вернисаж", 500, day(2), NEAR, null, null);
        add(4, "Прошедшее", 100, day(-1), NEAR, null, null);
        presenter = new AllEventsPresenterPresenter(view, worker, CATEGORY, TagFragment.CURRENT_TAG_ALL, REGION);
        assertEquals(Arrays.asList("Арена", "Балет", "Вернисаж"), show(0));
        assertEquals(Arrays.asList("Вернисаж", "Балет", "Арена"), show(1));
        assertEquals(Arrays.asList("Арена", "Вернисаж", "Балет"), show(2));
    }

    @Test
    public void weekendTabKeepsEventsOnThisSaturdayOrSunday() {
        Calendar saturday = Calendar.getInstance();
        // With Monday as the first day, setting SATURDAY picks the Saturday of the current
        // Monday-to-Sunday week.
        saturday.setFirstDayOfWeek(Calendar.MONDAY);
        saturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        Date sat = saturday.getTime();
        saturday.add(Calendar.DAY_OF_YEAR, 1);
        Date sun = saturday.getTime();
        saturday.add(Calendar.DAY_OF_YEAR, 1);
        Date mon = saturday.getTime();
        // Each first sub-event is on the 15th of next month, so only the second sub-event can fall
        // on this weekend. The runs from Saturday to Monday and from a year on are expected to be
        // left out.
        add(1, "Суббота", 500, nextMonth(), NEAR, sat, null);
        add(2, "Воскресенье", 500, nextMonth(), NEAR, sun, null);
        add(3, "До понедельника", 500, nextMonth(), NEAR, sat, mon);
        add(4, "Без выходных", 500, nextMonth(), NEAR, null, null);
        add(5, "Через год", 500, nextMonth(), NEAR, nextYear(sat), null);
        presenter = new InWeekEndEventListPresenter(view, worker, CATEGORY, TagFragment.CURRENT_TAG_ALL, REGION);
        assertEquals(Arrays.asList("Воскресенье", "Суббота"), show(0));
    }

    @Test
    public void monthTabKeepsEventsOfThisMonthInTheChosenOrder() {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        List<String> byPrice = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            add(i, "Этот месяц " + i, 1000 - 100 * i, nextMonth(), NEAR, first.getTime(), null);
            // Prices fall from 900 to 200 as i rises, so inserting each title at the front makes
            // byPrice the ascending price order.
            byPrice.add(0, "Этот месяц " + i);
        }
        add(9, "До следующего месяца", 50, nextMonth(), NEAR, first.getTime(), nextMonth());
        add(10, "Следующий месяц", 50, nextMonth(), NEAR, null, null);
        add(11, "Через год", 50, nextMonth(), NEAR, nextYear(first.getTime()), null);
        presenter = new InMothEventListPresenter(view, worker, CATEGORY, TagFragment.CURRENT_TAG_ALL, REGION);
        // the events are filtered on background threads: every reload must keep the price order
        for (int k = 0; k < 5; k++) {
            assertEquals(byPrice, show(1));
        }
    }

    @Test
    public void nearestTabKeepsVenuesWithin5kmAndThoseWithoutAddress() {
        // Sort 2 orders by date, so У сцены (day 1) precedes Где-то (day 2), while the distant
        // venue drops out.
        add(1, "У сцены", 500, day(1), NEAR, null, null);
        add(2, "В Петербурге", 500, day(1), FAR, null, null);
        add(3, "Где-то", 500, day(2), NO_ADDRESS, null, null);
        NearestEventListPresenter nearest = new NearestEventListPresenter(view, worker, CATEGORY, TagFragment.CURRENT_TAG_ALL, REGION);
        presenter = nearest;
        presenter.comparatorChanged(FILTERS[2]);
        nearest.setCurrentLocation(new LatLng(55.7500, 37.6000));
        waitFor("nearest", () -> shown != null);
        assertEquals(Arrays.asList("У сцены", "Где-то"), shown);
    }

    /** The list the presenter shows once bound with the sort button i. */
    private List<String> show(int filter) {
        presenter.unbind();
        shown = null;
        presenter.comparatorChanged(FILTERS[filter]);
        presenter.bind();
        waitFor("events", () -> shown != null);
        return shown;
    }

    private static Date day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return c.getTime();
    }

    /** The same day of the year, a year later. */
    private static Date nextYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Restores the day-of-year number rather than the calendar date, so across a leap year the
        // date can shift: day 61 is 1 March in a leap year but 2 March otherwise.
        int dayOfYear = c.get(Calendar.DAY_OF_YEAR);
        c.add(Calendar.YEAR, 1);
        c.set(Calendar.DAY_OF_YEAR, dayOfYear);
        return c.getTime();
    }

    private static Date nextMonth() {
        Calendar c = Calendar.getInstance();
        // Going to the 15th first means adding a month cannot clamp, as 31 January plus one month
        // would, so the result is always mid next month.
        c.set(Calendar.DAY_OF_MONTH, 15);
        c.add(Calendar.MONTH, 1);
        return c.getTime();
    }

    /** An event whose first sub-event is on {@code first}; a second one runs from start (to end) when given. */
    private void add(long id, String title, float price, Date first, Venue venue, Date start, Date end) {
        Event event = new Event(id, title, title.toLowerCase(), "", true, price, null, REGION);
        event.setCategories(Collections.singletonList(new Category(CATEGORY, "Категория", "cat", 0, REGION)));
        event.setTags(Collections.emptyList());
        List<SubEvent> subs = new ArrayList<>();
        subs.add(sub(first, null, price, venue));
        if (start != null) subs.add(sub(start, end, price, venue));
        event.setSubEventList(subs);
        worker.addEvents(Collections.singletonList(event));
    }

    private SubEvent sub(Date start, Date end, float price, Venue venue) {
        // Each sub-event holds its dates both as Date and as text in this pattern; a missing end
        // stays null in both.
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        SubEvent s = new SubEvent(nextSubevent++, "", "", 10, price, price, start, server.format(start),
                end, end == null ? null : server.format(end), null, null);
        s.setVenue(venue);
        return s;
    }
}
