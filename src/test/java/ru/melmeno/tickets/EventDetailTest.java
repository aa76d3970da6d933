/*
 * Robolectric tests of the event detail screen, reached either from the catalogue through the
 * event list or directly from DetailEventActivity.createIntent with an event id and an optional
 * subevent id. They cover picking another date in a dialog, opening tickets, the venue info with
 * its events and scheme, the venue map, an unknown event and an unknown venue. next() waits for a
 * started intent and builds the activity it names, so screens are walked in the order they launch
 * each other. text() returns "" for an absent view, so waitFor conditions can poll before a screen
 * has loaded. tap() finds a row by item id and sends a raw down/up pair.
 */
package ru.melmeno.tickets;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.ui.DetailEventActivity;
import ru.melmeno.tickets.ui.EventListActivity;
import ru.melmeno.tickets.ui.MainActivity;
import ru.melmeno.tickets.ui.VenueOnMapActivity;
import ru.melmeno.tickets.ui.activity.ImageActivity;
import ru.melmeno.tickets.ui.fragments.AddTicketFragment;
import ru.melmeno.tickets.ui.fragments.DetailFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An event's detail opened from the catalogue, its other dates and tickets, its venue with the venue's
 * events and scheme, and the venue on the map.
 */
public class EventDetailTest extends AppTest {

    @Test
    public void eventFromCatalogueShowsDetailVenueAndMap() {
        // Main activity is built through its launch intent.
        Activity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        LinearLayout categories = (LinearLayout) main.findViewById(R.id.category_list);
        waitFor("categories", () -> categories.getChildCount() > 0);
        // Clicks every row titled "Концерты"; the loop does not stop at the first match.
        for (int i = 0; i < categories.getChildCount(); i++) {
            View row = categories.getChildAt(i);
            if ("Концерты".equals(((TextView) row.findViewById(R.id.category_item_title)).getText().toString())) {
                row.performClick();
            }
        }
        // Fine location is granted before the event list is built, so the list starts with that
        // permission in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity list = next(main, EventListActivity.class);
        waitFor("events", () -> list.findViewById(R.id.category_list_subevents) != null
                && ((RecyclerView) list.findViewById(R.id.category_list_subevents)).getChildCount() > 0);
        // Picks the event whose adapter item id is 1.
        tap((RecyclerView) list.findViewById(R.id.category_list_subevents), 1L);

        // The detail loads asynchronously; description and age are polled before their values are
        // checked.
        DetailEventActivity detail = (DetailEventActivity) next(list, DetailEventActivity.class);
        waitFor("description and age", () -> text(detail, R.id.detail_subevent_fragment_description).length() > 0
                && text(detail, R.id.detail_subevent_fragment_age).length() > 0);
        assertEquals("Симфонический вечер", text(detail, R.id.detail_subevent_fragment_title));
        assertEquals("Большой зал консерватории", text(detail, R.id.detail_subevent_fragment_place));
        assertEquals("6+", text(detail, R.id.detail_subevent_fragment_age));
        assertEquals("Оркестр исполнит симфонии Чайковского и Рахманинова. Программа: http://tickets.example/events/1",
                text(detail, R.id.detail_subevent_fragment_description));
        assertEquals("http://tickets.example/events/1", text(detail, R.id.detail_subevent_fragment_url));
        // The link click is expected to start an ACTION_VIEW intent with the same URL.
        detail.findViewById(R.id.detail_subevent_fragment_url).performClick();
        Intent browse = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://tickets.example/events/1", browse.getDataString());

        // another date of the event, then its tickets
        ListAdapter subevents = openOtherDates(detail);
        // Seven dates; before any choice the first one is shown.
        assertEquals(7, subevents.getCount());
        assertEquals(dateShown(subevents.getItem(0)), text(detail, R.id.detail_subevent_fragment_date));
        // Clicks the third entry of the dates dialog, which must switch the shown date.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        assertEquals(dateShown(subevents.getItem(2)), text(detail, R.id.detail_subevent_fragment_date));
        detail.findViewById(R.id.detail_subevent_fragment_tickets).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tickets step replaces the detail in category_lis_fragment_container and is passed
        // the picked subevent's id as "subevent_id".
        Fragment tickets = detail.getSupportFragmentManager().findFragmentById(R.id.category_lis_fragment_container);
        assertTrue(tickets instanceof AddTicketFragment);
        assertEquals(((SubEvent) subevents.getItem(2)).getId().longValue(), tickets.getArguments().getLong("subevent_id"));
        new Handler(Looper.getMainLooper()).post(((AddTicketFragment) tickets)::hideProgress); // the load ends as Back is pressed
        detail.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // the picked date stays after Back, also from the venue info
        waitFor("date kept", () -> dateShown(subevents.getItem(2)).equals(text(detail, R.id.detail_subevent_fragment_date)));
        detail.findViewById(R.id.detail_subevent_fragment_about_venue).performClick();
        // Opens the venue info and waits for its list, then leaves it with Back.
        venueList(detail);
        detail.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("date kept", () -> dateShown(subevents.getItem(2)).equals(text(detail, R.id.detail_subevent_fragment_date)));
        // The tickets step is opened again to show it still gets the picked subevent.
        detail.findViewById(R.id.detail_subevent_fragment_tickets).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(((SubEvent) subevents.getItem(2)).getId().longValue(), detail.getSupportFragmentManager()
                .findFragmentById(R.id.category_lis_fragment_container).getArguments().getLong("subevent_id"));
        detail.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // the venue with its events and its scheme
        detail.findViewById(R.id.detail_subevent_fragment_about_venue).performClick();
        // Rows are checked by item id: the second and third rows are expected to hold events 1 and
        // 5.
        RecyclerView venueList = venueList(detail);
        assertEquals("Большой зал консерватории", text(detail, R.id.venue_card_title));
        assertEquals("Москва, ул. Большая Никитская, 13/6", text(detail, R.id.venue_card_address));
        assertEquals(3, venueList.getAdapter().getItemCount());
        assertEquals(1L, venueList.getAdapter().getItemId(1));
        assertEquals(5L, venueList.getAdapter().getItemId(2));
        detail.findViewById(R.id.venue_info_scheme).performClick();
        // The scheme button starts ImageActivity with the scheme image URL in "EXTRA_LINK".
        Intent scheme = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), scheme.getComponent().getClassName());
        assertEquals("http://media.venuehost.example/venue/bzk.png", scheme.getStringExtra("EXTRA_LINK"));

        // the venue on the map: a marker at its coordinates, a tap on it opens the sheet
        detail.findViewById(R.id.venue_card_on_map).performClick();
        VenueOnMapActivity map = (VenueOnMapActivity) next(detail, VenueOnMapActivity.class);
        // The map screen loads the venue asynchronously; the title is polled first.
        waitFor("map", () -> text(map, R.id.map_venue_info_title).length() > 0);
        assertEquals("Большой зал консерватории", text(map, R.id.map_venue_info_title));
        assertEquals("Москва, ул. Большая Никитская, 13/6", text(map, R.id.map_venue_metro_address));
        GoogleMap googleMap = mapOf(map);
        assertEquals(1, googleMap.getMarkers().size());
        LatLng marker = googleMap.getMarkers().get(0).getPosition();
        // Coordinates are compared within 1e-4 degrees.
        assertEquals(55.7566, marker.latitude, 1e-4);
        assertEquals(37.6040, marker.longitude, 1e-4);
        // The camera is centred exactly on the marker.
        assertEquals(marker, googleMap.getCameraPosition().target);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(map.findViewById(R.id.bottom_sheet));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        googleMap.performMarkerClick(googleMap.getMarkers().get(0));
        // Runs a second of posted main-looper work, so the sheet settles into its expanded state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());

        // another event at the venue opens in its turn
        tap(venueList, 5L);
        // A tap on event 5 in the venue list reloads the detail with that event.
        waitFor("other event", () -> "Щелкунчик для детей".equals(text(detail, R.id.detail_subevent_fragment_title)));
    }

    @Test
    public void eventNotStoredYetOpensAtChosenSubevent() {
        // Event 7 is opened at subevent 702, which must be its second date and the one shown.
        DetailEventActivity detail = detail(7L, 702L);
        ListAdapter subevents = openOtherDates(detail);
        assertEquals(3, subevents.getCount());
        assertEquals(702L, ((SubEvent) subevents.getItem(1)).getId().longValue());
        assertEquals(dateShown(subevents.getItem(1)), text(detail, R.id.detail_subevent_fragment_date));

        // Subevent 799 is not among the event's dates, so the first date is shown.
        DetailEventActivity unknownSubevent = detail(7L, 799L);
        assertEquals(dateShown(subevents.getItem(0)), text(unknownSubevent, R.id.detail_subevent_fragment_date));
    }

    @Test
    public void unknownEventClosesWithNotice() {
        // Event 999 is not found; the activity finishes and shows a notice.
        DetailEventActivity detail = Robolectric.buildActivity(DetailEventActivity.class,
                DetailEventActivity.createIntent(RuntimeEnvironment.getApplication(), 999L, null)).setup().get();
        waitFor("closing", detail::isFinishing);
        assertEquals("Событие не найдено", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void venueWithoutSchemeHidesItAndUnknownVenueShowsError() {
        // No subevent id is given; event 3 is used for a venue without a scheme.
        DetailEventActivity detail = detail(3L, null);
        detail.findViewById(R.id.detail_subevent_fragment_about_venue).performClick();
        venueList(detail);
        assertEquals("Театр на Таганке", text(detail, R.id.venue_card_title));
        assertEquals(View.GONE, detail.findViewById(R.id.venue_info_scheme).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.venue_card_on_map).getVisibility());
        detail.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from the venue info returns to DetailFragment without closing the activity.
        assertTrue(!detail.isFinishing() && detail.getSupportFragmentManager()
                .findFragmentById(R.id.category_lis_fragment_container) instanceof DetailFragment);

        // Venue 99 cannot be loaded, so a toast reports the failure.
        detail.openVenueInfo(99L);
        waitFor("error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Не удалось загрузить данные", ShadowToast.getTextOfLatestToast());
    }

    private static DetailEventActivity detail(long eventId, Long subeventId) {
        DetailEventActivity detail = Robolectric.buildActivity(DetailEventActivity.class,
                DetailEventActivity.createIntent(RuntimeEnvironment.getApplication(), eventId, subeventId)).setup().get();
        // A non-empty date line shows the event has loaded.
        waitFor("event " + eventId, () -> text(detail, R.id.detail_subevent_fragment_date).length() > 0);
        return detail;
    }

    private static ListAdapter openOtherDates(DetailEventActivity detail) {
        detail.findViewById(R.id.detail_subevent_fragment_other_date_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter of the dialog the button just opened.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
    }

    private static RecyclerView venueList(Activity activity) {
        // Waits for the list and its adapter, which are set only once venue data arrives.
        waitFor("venue events", () -> activity.findViewById(R.id.venue_info_list) != null
                && ((RecyclerView) activity.findViewById(R.id.venue_info_list)).getAdapter() != null);
        return (RecyclerView) activity.findViewById(R.id.venue_info_list);
    }

    /** The date line as the detail shows it: an end date reads "до ...", in the device's long format. */
    private static String dateShown(Object item) {
        SubEvent subEvent = (SubEvent) item;
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
        // An end date, when present, wins over the start date; the start date is used only when
        // the end date is null.
        return subEvent.getEndDate() != null ? "до " + format.format(subEvent.getEndDate()) : format.format(subEvent.getDate());
    }

    private static GoogleMap mapOf(VenueOnMapActivity activity) {
        // The map callback sets the reference; idling lets it run, and if it never does the result
        // is null.
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::set);
        shadowOf(Looper.getMainLooper()).idle();
        return map.get();
    }

    private static Activity next(Activity from, Class<? extends Activity> type) {
        // Peeking leaves the intent queued; getNextStartedActivity then consumes it, so each call
        // takes one launch.
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // An absent view reads as "", so polling conditions can call length() on it safely.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** A tap on the row of the item with this id, as RecyclerItemClickListener sees it. */
    private static void tap(RecyclerView list, long id) {
        // Counts up from 0 until an item id matches, so the adapter must report real item ids.
        int position = 0;
        while (list.getAdapter().getItemId(position) != id) {
            position++;
        }
        // Scrolls so the row gets a view holder; layout is asynchronous, hence the wait.
        list.scrollToPosition(position);
        int p = position;
        waitFor("row " + id, () -> list.findViewHolderForAdapterPosition(p) != null);
        View row = list.findViewHolderForAdapterPosition(p).itemView;
        // getLeft and getTop are relative to the list, so this is the row's centre in the list's
        // own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share one down time, with the release 10 ms later, so the pair is read as a
        // short tap on that row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
