/*
 * Exercises the database workers against the DaoSession the running application already opened and
 * seeded, reached by reflection into private fields of Globals. Each test writes data through a
 * worker and usually clears the session cache so that reads go back to the database. It then
 * checks the queries the screens use: filtered and ordered event lists, categories, cash desks
 * with sale options and metro stations, regions and sub-regions, and the nightly deletion. The
 * last test writes old-version database files by hand and opens them through DatabaseHelper. It
 * checks that they reach the current schema with the default profile and its region in place.
 */
package ru.melmeno.tickets.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.database.core.DatabaseHelper;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.helpers.SharedPrefs;
import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.model.DaoMaster;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.EventToCategoryDao;
import ru.melmeno.tickets.model.MetroLine;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.model.SaleOption;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.SubEventDao;
import ru.melmeno.tickets.model.SubRegion;
import ru.melmeno.tickets.model.TagType;
import ru.melmeno.tickets.model.Tags;
import ru.melmeno.tickets.model.Venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The data layer as the app joins it: Globals from the manifest opens the database through
 * DatabaseModule and seeds it; the workers wrap the app's own DaoSession.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * One day in milliseconds; all sub-event times below are offsets from now in these units.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * now is read once per test instance, so every stored date and every query cut-off share one
     * reference point.
     */
    private final long now = System.currentTimeMillis();
    private DaoSession session;

    @Before
    public void setUp() throws Exception {
        session = (DaoSession) appField("daoSession");
    }

    /**
     * getDeclaredField and setAccessible reach a private field of Globals on the running
     * application; a wrong name throws and fails the test.
     */
    private static Object appField(String name) throws Exception {
        Field f = Globals.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstLaunchSeedsDefaultRegionAndProfile() throws Exception {
        SharedPrefs prefs = ((PrefsWrapper) appField("wrapper")).getPrefs();
        // Start-up has already seeded the data, so the flag is cleared and the stored email names
        // the seeded profile.
        assertFalse(prefs.getFirstLaunch());
        session.clear();
        // The profile is read after clearing the cache, so it comes from stored rows and not from
        // entities created at start-up.
        Profile profile = new ProfileWorker(session).getProfile(prefs.getProfileEmail());
        assertEquals(GlobalConstants.DEFAULT_PROFILE_ID, profile.getId());
        assertEquals(GlobalConstants.DEFAULT_REGION_ID, profile.getRegionId());
        assertEquals(GlobalConstants.DEFAULT_REGION_ID, profile.getFrontendRegionId());
        assertEquals(GlobalConstants.FRONTEND_DEFAULT_SESSION_ID, profile.getFrontendSession());
        assertNotNull(profile.getUserSession());
        assertEquals("Москва", profile.getRegion().getTitle());
    }

    // ---- events ----

    private SubEvent sub(long id, long start, Long end, float price, Venue venue) {
        // start and end are offsets from now; a null end leaves the sub-event without an end date.
        SubEvent s = new SubEvent(id);
        s.setDate(new Date(now + start));
        s.setEndDate(end == null ? null : new Date(now + end));
        s.setMinPrice(price);
        s.setVenue(venue);
        return s;
    }

    private Event event(long id, String title, long region, Category category, List<Tags> tags, SubEvent... subs) {
        Event e = new Event(id);
        e.setTitle(title);
        // The lower-cased copy of the title is the field the search queries are checked against
        // below.
        e.setTitleForSearch(title.toLowerCase());
        e.setRegionId(region);
        e.setCategories(Collections.singletonList(category));
        e.setTags(tags);
        e.setSubEventList(Arrays.asList(subs));
        return e;
    }

    private List<Event> catalogue() {
        Category concerts = new Category(10L, "Концерты", null, 0, 1L);
        Category theatre = new Category(11L, "Театр", null, 0, 1L);
        Tags rock = new Tags(100L, "Рок", null, 1L);
        List<Tags> none = Collections.emptyList();
        Venue club = new Venue(50L, "Клуб", null, null, null, null, null, null);
        Venue hall = new Venue(51L, "Зал", null, null, null, null, null, null);
        // Event 3 is free, event 4 began two days ago and ends in five, event 6 is in region 2,
        // and event 7 is over. Event 1 has three sub-events, at plus one, two and four days,
        // priced 300, 500 and 900.
        return Arrays.asList(
                event(1, "Рок-фестиваль", 1, concerts, Collections.singletonList(rock),
                        sub(11, 2 * DAY, null, 500, club), sub(12, DAY, null, 300, hall), sub(13, 4 * DAY, null, 900, hall)),
                event(2, "Джаз вечер", 1, concerts, none, sub(21, DAY, null, 1000, club)),
                event(3, "Бесплатный", 1, concerts, none, sub(31, DAY, null, 0, club)),
                event(4, "Выставка", 1, concerts, none, sub(41, -2 * DAY, 5 * DAY, 200, hall)),
                event(5, "Спектакль", 1, theatre, none, sub(51, 3 * DAY, null, 700, hall)),
                event(6, "Другой регион", 2, concerts, none, sub(61, DAY, null, 100, club)),
                event(7, "Прошедший", 1, concerts, none, sub(71, -3 * DAY, null, 100, club)));
    }

    private static List<Long> ids(List<Event> events) {
        List<Long> ids = new ArrayList<>();
        for (Event e : events) ids.add(e.getId());
        return ids;
    }

    @Test
    public void eventsStoredAndQueriedAsTheScreensAsk() {
        EventWorker worker = new EventWorker(session);
        TagType type = new TagType(1L, "Жанр", null);
        Tags rock = new Tags(100L, "Рок", null, null);
        rock.setTagType(type);
        // Tag 100 is saved with its TagType first, so the event loaded later can carry that type
        // with it.
        worker.addTags(Collections.singletonList(rock));
        new CategoryWorker(session).addCategories(Collections.singletonList(new Category(10L, "Концерты", null, 0, 1L)));
        worker.addEvents(catalogue());
        worker.addEvents(catalogue()); // a reload adds no second link row
        // Clearing the cache makes every check below read rows back from the database.
        session.clear();

        Date after = new Date(now);
        // category lists: region, price > 0 and first date after now; ordered by price or title
        assertEquals(Arrays.asList(7L, 4L, 1L, 2L), ids(worker.getEventByOrder(10, null, 1, "", 2, true, new Date(now - 4 * DAY))));
        assertEquals(Arrays.asList(1L, 2L), ids(worker.getEventByOrder(10, null, 1, "", 2, true, after)));
        assertEquals(Arrays.asList(2L, 1L), ids(worker.getEventByOrder(10, null, 1, "", 2, false, after)));
        // Order code 1 puts event 2 before event 1, which is title order, since Д comes before Р.
        assertEquals(Arrays.asList(2L, 1L), ids(worker.getEventByOrder(10, null, 1, "", 1, true, after)));
        // Tag 100 narrows the list to event 1, and the upper-case search term still matches its
        // lower-cased title.
        assertEquals(Collections.singletonList(1L), ids(worker.getEventByOrder(10, 100L, 1, "", 3, true, after)));
        assertEquals(Collections.singletonList(1L), ids(worker.getEventByOrder(10, null, 1, "ФЕСТ", 0, true, after)));
        assertEquals(Collections.singletonList(5L), ids(worker.getEventByOrder(11, null, 1, "", 0, true, after)));

        // search screen and venue screen
        assertEquals(Arrays.asList(1L, 2L, 4L, 7L), ids(worker.getEvents(1L, 10L, null, null)));
        assertEquals(Collections.singletonList(1L), ids(worker.getEvents(1L, null, null, "рок")));
        // Venue 51 is the hall, which holds sub-events of events 1, 4 and 5.
        assertEquals(Arrays.asList(1L, 4L, 5L), ids(worker.getEventsByVenue(51)));

        // an event read back with its sub-events (by date), venues, categories and tags
        Event festival = worker.loadEvent(1);
        // The event's stored price and first date are 500 and now plus two days, the values of sub
        // 11, the first one passed in. Its sub-events read back by date as 12, 11, 13.
        assertEquals(500f, festival.getMinPrice(), 0f);
        assertEquals(now + 2 * DAY, festival.getFirstDate().getTime());
        List<SubEvent> subs = festival.getSubEventList();
        assertEquals(Arrays.asList(12L, 11L, 13L), Arrays.asList(subs.get(0).getId(), subs.get(1).getId(), subs.get(2).getId()));
        assertEquals("Зал", subs.get(0).getVenue().getTitle());
        assertEquals("Концерты", festival.getCategories().get(0).getTitle());
        assertEquals(1, festival.getTags().size());
        assertEquals("Жанр", festival.getTags().get(0).getTagType().getTitle());

        // the nightly clean-up: a past one-date event goes with its rows; a running one stays
        worker.deleteEventBeforeDate(new Date(now));
        assertNull(worker.loadEvent(7));
        assertEquals(0, session.getSubEventDao().queryBuilder().where(SubEventDao.Properties.EventId.eq(7)).count());
        assertEquals(0, session.getEventToCategoryDao().queryBuilder().where(EventToCategoryDao.Properties.EventId.eq(7)).count());
        assertEquals(Arrays.asList(1L, 2L, 4L), ids(worker.getEvents(1L, 10L, null, null)));
    }

    @Test
    public void categoriesFollowTheLoadedListAndHideServiceOnes() {
        CategoryWorker worker = new CategoryWorker(session);
        // The same three categories are loaded twice in different orders.
        worker.addCategories(Arrays.asList(new Category(11L, "Театр", null, 0, 1L),
                new Category(10L, "Концерты", null, 0, 1L), new Category(12L, "Рекомендуем", null, 0, 1L)));
        worker.addCategories(Arrays.asList(new Category(10L, "Концерты", null, 0, 1L),
                new Category(11L, "Театр", null, 0, 1L), new Category(12L, "Рекомендуем", null, 0, 1L)));
        // The result is Концерты then Театр, which is the second load's order, and Рекомендуем is
        // not returned.
        List<Category> shown = worker.getCategories(1);
        assertEquals(Arrays.asList("Концерты", "Театр"), Arrays.asList(shown.get(0).getTitle(), shown.get(1).getTitle()));
        // A later load that holds only category 10 leaves one category, so categories missing from
        // a load are dropped.
        worker.addCategories(Collections.singletonList(new Category(10L, "Концерты", null, 0, 1L)));
        assertEquals(1, worker.getCategories(1).size());
    }

    // ---- cash desks ----

    private CashDesk desk(long id, String title, String address, long region, SaleOption option,
                          float lat, float lon, MetroStation... stations) {
        CashDesk d = new CashDesk(id);
        d.setTitle(title);
        d.setAddress(address);
        d.setAddressForSearch(address.toLowerCase());
        // Each desk carries a fresh Region object; the last assertion shows an existing row keeps
        // its title.
        d.setRegion(new Region(region, "Регион " + region, 0));  // region 1 is already stored
        d.setSaleOption(option);
        d.setCoordinatesLatitude(lat);
        d.setCoordinatesLongitude(lon);
        d.setMetroStations(Arrays.asList(stations));
        return d;
    }

    @Test
    public void cashDesksWithSaleOptionsAndMetro() {
        MetroWorker metro = new MetroWorker(session);
        CashDesksWorker worker = new CashDesksWorker(session, metro);
        SaleOption box = new SaleOption(1L, "Касса");
        SaleOption online = new SaleOption(2L, "Онлайн");
        MetroStation tverskaya = new MetroStation(301L, "Тверская", null, 2L);
        MetroStation nevsky = new MetroStation(302L, "Невский проспект", null, 2L);
        metro.saveMetroLines(Collections.singletonList(new MetroLine(2L, "Зелёная", null, "#00FF00")));
        // Desk 9 is saved once and then absent from the later loads, so it must not appear in any
        // result.
        worker.saveSaleOptionsAndCashDesks(Collections.singletonList(box),
                Collections.singletonList(desk(9, "Старая", "Закрыта", 1, box, 0, 0)));
        // The same options and desks are saved twice, so a repeated load must not duplicate desks,
        // options or station links.
        for (int i = 0; i < 2; i++) {
            worker.saveSaleOptionsAndCashDesks(Arrays.asList(box, online), Arrays.asList(
                    desk(1, "Б касса", "ул. Тверская, 1", 1, box, 55.76f, 37.60f, tverskaya, nevsky),
                    desk(2, "А касса", "Невский пр., 5", 1, online, 55.70f, 37.50f, nevsky),
                    desk(3, "В касса", "Казань", 2, box, 55.76f, 37.60f)));
        }
        session.clear();

        List<Integer> any = Collections.emptyList();
        // Desk 3 is in region 2, and desk 9 was dropped. The two left come back by title, so А
        // касса, desk 2, comes before Б касса, desk 1.
        assertEquals(Arrays.asList(2L, 1L), deskIds(worker.getCashDesks(1L, null, any, false, null)));
        // The upper-case search still matches desk 1's address through its lower-cased copy.
        assertEquals(Collections.singletonList(1L), deskIds(worker.getCashDesks(1L, "ТВЕРСКАЯ", any, false, null)));
        // Sale option id 2 is the online option, which only desk 2 has.
        assertEquals(Collections.singletonList(2L), deskIds(worker.getCashDesks(1L, null, Collections.singletonList(2), false, null)));
        Location here = new Location("test");
        here.setLatitude(55.761);
        here.setLongitude(37.601);
        // Sorting by distance puts desk 1 first, since it sits about a thousandth of a degree from
        // here, ahead of desk 2.
        assertEquals(Arrays.asList(1L, 2L), deskIds(worker.getCashDesks(1L, null, any, true, here)));
        assertEquals(2, worker.getSaleOptions().size());

        CashDesk first = worker.getCashDesk(1L);
        assertEquals("Касса", first.getSaleOption().getTitle());
        assertEquals(2, first.getMetroStations().size());
        // The line saved before the desks comes back through the station with its colour.
        assertEquals("#00FF00", first.getMetroStations().get(0).getMetroLine().getRgbColor());
        assertEquals("Москва", first.getRegion().getTitle()); // a stored region is not overwritten
    }

    private static List<Long> deskIds(List<CashDesk> desks) {
        List<Long> ids = new ArrayList<>();
        for (CashDesk d : desks) ids.add(d.getId());
        return ids;
    }

    // ---- regions ----

    @Test
    public void regionsAndSubRegionsByPriorityThenTitle() {
        RegionWorker worker = new RegionWorker(session);
        // Moscow has priority 0 and comes first. The two with priority 1 fall back to title order,
        // Казань before Санкт-Петербург.
        worker.refreshRegions(Arrays.asList(new Region(2L, "Санкт-Петербург", 1),
                new Region(3L, "Казань", 1), new Region(1L, "Москва", 0)));
        List<Region> regions = worker.getRegions();
        assertEquals(Arrays.asList("Москва", "Казань", "Санкт-Петербург"),
                Arrays.asList(regions.get(0).getTitle(), regions.get(1).getTitle(), regions.get(2).getTitle()));
        worker.refreshSubRegions(Arrays.asList(new SubRegion(21L, "Центр", 1L, 2),
                new SubRegion(22L, "Север", 1L, 1), new SubRegion(23L, "Невский", 2L, 0)));
        // Only sub-regions of region 1 are returned, by priority: 22 with priority 1, then 21 with
        // priority 2.
        List<SubRegion> moscow = worker.getSubRegions(1L);
        assertEquals(Arrays.asList(22L, 21L), Arrays.asList(moscow.get(0).getId(), moscow.get(1).getId()));
    }

    // ---- upgrade ----

    @Test
    public void upgradeFromOlderSchemaLeavesTheDefaultProfile() {
        Context context = RuntimeEnvironment.getApplication();
        // Each old version gets its own database file, so the two upgrades do not share state.
        for (int version : new int[]{6, 7}) {
            String name = "old-" + version;
            // The old file has a REGION table with no rows and a PROFILE table with one profile
            // row. Its sub-event table is created from the current DAO, then the file is stamped
            // with the old version and closed.
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
            old.execSQL("CREATE TABLE REGION (_id INTEGER PRIMARY KEY, TITLE TEXT, PRIORITY INTEGER)");
            old.execSQL("CREATE TABLE PROFILE (_id INTEGER PRIMARY KEY, NAME TEXT, ADDRESS TEXT, EMAIL TEXT, PHONE TEXT, REGION_ID INTEGER, USER_SESSION TEXT)");
            old.execSQL("INSERT INTO PROFILE (_id, EMAIL, REGION_ID) VALUES (1, 'default', 1)");
            SubEventDao.createTable(old, false);
            old.setVersion(version);
            old.close();

            // Opening through DatabaseHelper runs the upgrade from the stamped version up to
            // DaoMaster.SCHEMA_VERSION.
            SQLiteDatabase db = new DatabaseHelper(context, name, null).getWritableDatabase();
            assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
            DaoSession upgraded = new DaoMaster(db).newSession();
            Profile profile = new ProfileWorker(upgraded).getProfile(GlobalConstants.DEFAULT_PROFILE_EMAIL);
            assertEquals(GlobalConstants.DEFAULT_REGION_ID, profile.getFrontendRegionId());
            assertEquals(GlobalConstants.FRONTEND_DEFAULT_SESSION_ID, profile.getFrontendSession());
            // The old REGION table had no rows, so the Москва region read here must come from the
            // upgrade itself.
            assertEquals("Москва", profile.getRegion().getTitle());
            // Null filters ask for all events, and none exist after the upgrade.
            assertEquals(0, new EventWorker(upgraded).getEvents(null, null, null, null).size());
            // Closing each upgraded database before the next version's run keeps the two files
            // independent.
            db.close();
        }
    }
}
