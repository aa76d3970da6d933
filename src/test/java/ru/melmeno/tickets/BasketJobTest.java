/*
 * Drives the ticket flows from MainActivity against the stub server. A subevent's sectors are
 * opened through its detail screen, and tickets are added either by the counter or by tapping
 * seats on the seat chart. The basket, checkout and e-ticket screens are then checked by their
 * shown texts. Only one activity is resumed at a time: open() pauses and stops the previous
 * controller and keeps the new one in current, which closeActivity destroys after each test.
 * Answers arrive on network threads, so every check after a click waits through waitFor, while
 * idle() only drains what the main looper already holds.
 */
package ru.melmeno.tickets;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import ru.melmeno.tickets.ui.DetailEventActivity;
import ru.melmeno.tickets.ui.MainActivity;
import ru.melmeno.tickets.ui.activity.BasketActivity;
import ru.melmeno.tickets.ui.activity.EticketActivity;
import ru.melmeno.tickets.ui.activity.PlaceSelectActivity;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutContactsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tickets by count and by seat, the basket, and the e-ticket screen, from the app's start. */
@Config(qualifiers = "w360dp-h1280dp")
public class BasketJobTest extends AppTest {

    /**
     * The activity most recently opened by open(). Earlier ones stay stopped, not destroyed, so a
     * test can start one of them again, as takenSeatsCannotBeChosen does with the seat chart.
     */
    private ActivityController<?> current;

    @Test
    public void fanZoneAndSeatToBasketThenRemoveAndClear() {
        // current is still null here, so open() stops nothing before the start screen.
        MainActivity main = open(MainActivity.class, MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        // The category list is filled from the server; the test goes on only once it has a child.
        waitFor("categories", () -> ((ViewGroup) main.findViewById(R.id.category_list)).getChildCount() > 0);

        // two fan-zone tickets of the rock festival by the counter
        RecyclerView sectors = openSectors(main, 2, 201);
        assertEquals("Фан-зона", text(sectors.getChildAt(1), R.id.add_ticket_item_name));
        // A tap on the sector's title opens its counter; idle() lets that expansion run before the
        // plus button is used.
        sectors.getChildAt(1).findViewById(R.id.add_ticket_title_layout).performClick();
        idle();
        for (String count : new String[]{"1", "2"}) {
            // Each plus click is awaited until the badge reads the next count, so the second click
            // is not sent before the first has been answered.
            sectors.getChildAt(1).findViewById(R.id.counter_plus).performClick();
            waitFor("fan-zone count " + count, () -> count.equals(text(sectors.getChildAt(1), R.id.inChartCountBadge)));
        }
        // With tickets in the basket, the detail screen shows its add-to-basket panel.
        assertEquals(View.VISIBLE, current.get().findViewById(R.id.fragment_add_ticket_to_basket).getVisibility());

        // Hamlet's stalls: a seat added and dropped again, then another seat of row 2 added
        RecyclerView hamlet = openSectors(main, 3, 301);
        // For a seated sector the title tap starts PlaceSelectActivity instead of opening a
        // counter; its intent is read from the detail screen, which is current.
        hamlet.getChildAt(0).findViewById(R.id.add_ticket_title_layout).performClick();
        idle();
        PlaceSelectActivity places = open(PlaceSelectActivity.class, shadowOf(current.get()).getNextStartedActivity());
        TextView free = (TextView) places.findViewById(R.id.placesCount);
        View chart = places.findViewById(R.id.selectPlaceView).findViewById(R.id.chart);
        // The free count is already shown when setup returns, before the chart is waited for.
        assertEquals("Свободных мест: 46", free.getText().toString());
        // tap() places its touches from the chart's size, so the chart must be laid out (height
        // above 0); the four price rows show that the prices have loaded.
        waitFor("seat chart", () -> chart.getHeight() > 0 && ((ViewGroup) places.findViewById(R.id.prices)).getChildCount() == 4);
        // the basket icon counts the basket's tickets, hidden at 0
        waitFor("chart badge", () -> "2".equals(text(places.findViewById(R.id.app_toolbar), R.id.chart_badge)));
        // tap(chart, 5, 10, row, column) treats the chart as 5 rows of 10 seats indexed from 0, so
        // this is row 1, seat 5.
        tap(chart, 5, 10, 0, 4);
        waitFor("seat added", () -> free.getText().toString().equals("Свободных мест: 45"));
        assertEquals("3", text(places.findViewById(R.id.app_toolbar), R.id.chart_badge));
        // A second tap on the same seat takes it out again: free goes from 45 back to 46 and the
        // badge from 3 to 2.
        tap(chart, 5, 10, 0, 4);
        waitFor("seat dropped", () -> free.getText().toString().equals("Свободных мест: 46"));
        assertEquals("2", text(places.findViewById(R.id.app_toolbar), R.id.chart_badge));
        // Row 2, seat 1 is the seat that stays in the basket.
        tap(chart, 5, 10, 1, 0);
        waitFor("seat added", () -> free.getText().toString().equals("Свободных мест: 45"));
        assertEquals("3", text(places.findViewById(R.id.app_toolbar), R.id.chart_badge));

        // the basket, from the icon: one row per subevent and the total with the commission
        ((View) places.findViewById(R.id.chart_badge).getParent()).performClick();
        // The badge's parent is the toolbar icon, and clicking it starts BasketActivity.
        BasketActivity basket = open(BasketActivity.class, shadowOf(places).getNextStartedActivity());
        RecyclerView shown = (RecyclerView) basket.findViewById(R.id.fragment_basket_tickets);
        // Three children: the fan-zone row, the stalls row and a last row holding the total.
        waitFor("basket", () -> shown.getChildCount() == 3);
        assertEquals("Рок-фестиваль «Лето»", text(shown.getChildAt(0), R.id.add_ticket_event_title));
        // The dump reads the header cells, then count 2, price 5500, sum 11000.0 and the remove
        // button's ✕.
        assertEquals("Фан-зона|Кол-во|Цена|Сумма|2|5500|11000.0|✕|", dump(shown.getChildAt(0).findViewById(R.id.item_basket_tickets_layout)));
        assertEquals("Партер|Ряд|Место|Цена|2|1|3500|✕|", dump(shown.getChildAt(1).findViewById(R.id.item_basket_tickets_layout)));
        // The tickets cost 2 × 5500 + 3500 = 14500; the asserted 15950 adds 1450 to that, a tenth
        // of it.
        assertEquals("Итого: 15950 руб.", text(shown.getChildAt(2), R.id.basket_total_price));
        // The drawer's basket badge counts tickets, three here, like the toolbar badge.
        assertEquals("3", drawerBadge(basket));
        // a row rebound to another subevent, as scrolling recycles it, shows only that subevent's tickets
        RecyclerView.ViewHolder first = shown.getChildViewHolder(shown.getChildAt(0));
        // Rebinding the holder that showed position 0 to position 1 checks that none of the
        // fan-zone rows stay in it; binding back checks the reverse.
        shown.getAdapter().bindViewHolder(first, 1);
        assertEquals("Партер|Ряд|Место|Цена|2|1|3500|✕|", dump(first.itemView.findViewById(R.id.item_basket_tickets_layout)));
        shown.getAdapter().bindViewHolder(first, 0);
        assertEquals("Фан-зона|Кол-во|Цена|Сумма|2|5500|11000.0|✕|", dump(first.itemView.findViewById(R.id.item_basket_tickets_layout)));

        // on to checkout, and back to the basket
        basket.findViewById(R.id.checkoutBtn).performClick();
        // idle() lets the fragment transaction started by the checkout click commit.
        idle();
        assertTrue(basket.getSupportFragmentManager().findFragmentByTag(CheckoutContactsFragment.FRAGMENT_TAG).isVisible());
        // Back returns to the basket fragment with a new list view, so the wait requires a list
        // other than the old shown instance, and rows is read afresh for the rest of the test.
        basket.onBackPressed();
        waitFor("basket again", () -> basket.findViewById(R.id.fragment_basket_tickets) != shown
                && ((RecyclerView) basket.findViewById(R.id.fragment_basket_tickets)).getChildCount() == 3);
        RecyclerView rows = (RecyclerView) basket.findViewById(R.id.fragment_basket_tickets);

        // one fan-zone ticket removed
        rows.getChildAt(0).findViewById(R.id.item_ticket_admission_remove).performClick();
        // With one fan-zone ticket removed, the tickets cost 5500 + 3500 = 9000, and 9900 again
        // adds a tenth; the total row is still child 2.
        waitFor("one removed", () -> "Итого: 9900 руб.".equals(text(rows.getChildAt(2), R.id.basket_total_price)));
        // The drawer badge drops from 3 to 2.
        assertEquals("2", drawerBadge(basket));

        // each subevent's tickets removed: the basket is empty
        rows.getChildAt(0).findViewById(R.id.remove_sub_event_form_basket).performClick();
        // After the first subevent is removed, one subevent row and the total row remain.
        waitFor("one subevent left", () -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.remove_sub_event_form_basket).performClick();
        // Once the last subevent is removed, the empty view is shown and the checkout button is
        // hidden.
        waitFor("cleared", () -> basket.findViewById(R.id.fragment_basket_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, basket.findViewById(R.id.checkoutBtn).getVisibility());
        // drawerBadge returns an empty string when the badge is hidden.
        assertEquals("", drawerBadge(basket));
        // No toast was shown during the whole flow, so the server refused no step.
        assertNull(ShadowToast.getTextOfLatestToast());

        // the e-ticket screen from the drawer
        clickDrawerItem(basket, "Электронный билет");
        // Advances the main looper clock by 300 ms, as AppTest.drawer does, before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EticketActivity eticket = open(EticketActivity.class, shadowOf(basket).getNextStartedActivity());
        // The container holds a single shown text.
        assertEquals("Билет придёт на электронную почту|", dump(eticket.findViewById(R.id.fragment_container)));
        assertEquals("Электронный билет", eticket.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void admissionLimitsShowTheServerMessage() {
        open(MainActivity.class, MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        // Sector row 1 of subevent 202 is the fan zone and row 0 the dance floor, as the comments
        // below use them.
        RecyclerView sectors = openSectors(current.get(), 2, 202);
        // the fan zone has 8 places left: the 9th ticket is refused with TICKET_LESS_THEN_NEEDED
        sectors.getChildAt(1).findViewById(R.id.add_ticket_title_layout).performClick();
        idle();
        addUntilRefused(sectors, 1, 8, "Недостаточно свободных билетов");
        // 10 tickets a subevent at most: the dance floor's 3rd is refused with TICKETS_MORE_THEN_MAX
        sectors.getChildAt(0).findViewById(R.id.add_ticket_title_layout).performClick();
        idle();
        // The fan zone already holds 8, so only 2 more fit under the limit of 10 (8 + 2 = 10), and
        // the third is refused.
        addUntilRefused(sectors, 0, 2, "Можно заказать не более 10 билетов на одно мероприятие");
        // the counter's minus drops one again
        sectors.getChildAt(0).findViewById(R.id.counter_minus).performClick();
        // Only the dance floor's count drops, to 1; the fan zone keeps its 8.
        waitFor("dropped", () -> "1".equals(text(sectors.getChildAt(0), R.id.inChartCountBadge)));
        assertEquals("8", text(sectors.getChildAt(1), R.id.inChartCountBadge));
    }

    /**
     * Clicks plus allowed + 1 times on the given sector row. Each accepted click is awaited until
     * the badge shows its count; the last click is not, since its answer is the refusal toast. For
     * allowed 8, counts 1 to 8 are awaited and the 9th click gives the toast.
     */
    private static void addUntilRefused(RecyclerView sectors, int row, int allowed, String refusal) {
        for (int i = 1; i <= allowed + 1; i++) {
            String count = String.valueOf(i);
            sectors.getChildAt(row).findViewById(R.id.counter_plus).performClick();
            if (i <= allowed) {
                waitFor("count " + count, () -> count.equals(text(sectors.getChildAt(row), R.id.inChartCountBadge)));
            }
        }
        waitFor(refusal, () -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        // Both the badge and the counter's own number must have stayed at the allowed count.
        assertEquals(String.valueOf(allowed), text(sectors.getChildAt(row), R.id.inChartCountBadge));
        assertEquals(String.valueOf(allowed), text(sectors.getChildAt(row), R.id.current_count));
    }

    @Test
    public void takenSeatsCannotBeChosen() throws Exception {
        open(MainActivity.class, MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        RecyclerView sectors = openSectors(current.get(), 3, 302);
        sectors.getChildAt(0).findViewById(R.id.add_ticket_title_layout).performClick();
        idle();
        PlaceSelectActivity places = open(PlaceSelectActivity.class, shadowOf(current.get()).getNextStartedActivity());
        TextView free = (TextView) places.findViewById(R.id.placesCount);
        View chart = places.findViewById(R.id.selectPlaceView).findViewById(R.id.chart);
        waitFor("seat chart", () -> chart.getHeight() > 0 && ((ViewGroup) places.findViewById(R.id.prices)).getChildCount() == 4);
        // The basket starts empty in this test, so the toolbar badge is hidden.
        assertEquals(View.GONE, places.findViewById(R.id.chart_badge).getVisibility());
        // row 1 seat 1 is sold: a tap on it asks nothing
        tap(chart, 5, 10, 0, 0);
        // row 5 seat 5 is taken by another buyer after the chart was shown: the server refuses it
        try (InputStream in = new URL(server.endpoint() + "/v4/cart/add?user_session=other&sector_id=3021&subevent_id=302&ticket_id=3021045").openStream()) {
            while (in.read() >= 0) ;
        }
        // Row 5, seat 5 still looks free on the chart, which was loaded before the other session's
        // request; the server's refusal comes back as a toast.
        tap(chart, 5, 10, 4, 4);
        waitFor("refusal", () -> "Не удалось добавить билет в корзину".equals(ShadowToast.getTextOfLatestToast()));
        // a free seat still goes in
        tap(chart, 5, 10, 4, 5);
        // Row 5, seat 6 goes in: 46 − 1 = 45 free.
        waitFor("seat added", () -> free.getText().toString().equals("Свободных мест: 45"));
        assertEquals(View.VISIBLE, places.findViewById(R.id.chart_badge).getVisibility());
        // Only one toast was shown, the refusal, so the tap on the sold seat at row 1, seat 1
        // showed none.
        assertEquals(1, ShadowToast.shownToastCount());

        // both seats dropped in the basket: back on the chart, the label reads the reloaded count and follows from there
        tap(chart, 5, 10, 4, 6);
        // A second seat for this session leaves 44 free.
        waitFor("second seat", () -> free.getText().toString().equals("Свободных мест: 44"));
        // The chart screen's controller is kept so it can be started again after the basket.
        ActivityController<?> chartScreen = current;
        ((View) places.findViewById(R.id.chart_badge).getParent()).performClick();
        BasketActivity basket = open(BasketActivity.class, shadowOf(places).getNextStartedActivity());
        RecyclerView rows = (RecyclerView) basket.findViewById(R.id.fragment_basket_tickets);
        // Two children: one subevent row and the total row.
        waitFor("basket", () -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.remove_sub_event_form_basket).performClick();
        waitFor("cleared", () -> basket.findViewById(R.id.fragment_basket_empty).getVisibility() == View.VISIBLE);
        // The basket is destroyed, and the stopped chart screen is started and resumed rather than
        // rebuilt, so free and chart still refer to its views.
        current.pause().stop().destroy();
        current = chartScreen.start().resume();
        // The reloaded count is 45, not 46: both of this session's seats went back, but the seat
        // the other session holds stays taken; with the basket empty the badge is hidden again.
        waitFor("reloaded", () -> free.getText().toString().equals("Свободных мест: 45") && !places.findViewById(R.id.chart_badge).isShown());
        tap(chart, 5, 10, 4, 7);
        // Counting now goes on from the reloaded value: 45 − 1 = 44.
        waitFor("seat added", () -> free.getText().toString().equals("Свободных мест: 44"));
    }

    // ---- helpers ----

    /** The last activity still listens on the EventBus, which outlives the test: stop it. */
    @After
    public void closeActivity() {
        // JUnit runs this before AppTest's own @After, so the last activity is gone before the
        // process state is reset.
        if (current != null) current.pause().stop().destroy();
    }

    /** Starts an activity and stops the one before it, as Android does when one covers another. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The previous activity is paused and stopped but not destroyed, so a test can resume it
        // later.
        if (current != null) current.pause().stop();
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        current = c;
        return c.get();
    }

    /** The detail screen of a subevent, then its ticket screen as the detail's button opens it. */
    private RecyclerView openSectors(Activity from, long event, long subevent) {
        // The detail is waited for by its title text, which the server's answer fills.
        DetailEventActivity detail = open(DetailEventActivity.class, DetailEventActivity.createIntent(from, event, subevent));
        waitFor("detail", () -> text(detail.getWindow().getDecorView(), R.id.detail_subevent_fragment_title).length() > 0);
        detail.findViewById(R.id.detail_subevent_fragment_tickets).performClick();
        // The tickets button replaces the detail content with the sectors list. The subevents used
        // here each have two sectors, so two children mean the list has loaded.
        waitFor("sectors", () -> {
            View list = detail.findViewById(R.id.fragment_add_ticket_list);
            return list != null && ((RecyclerView) list).getChildCount() == 2;
        });
        return (RecyclerView) detail.findViewById(R.id.fragment_add_ticket_list);
    }

    /**
     * Runs only what the main looper already holds; answers from network threads need waitFor.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with a NullPointerException or ClassCastException if the id does not name a TextView
     * under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown views under v, in order, each followed by '|'. */
    static String dump(View v) {
        // A hidden view adds nothing, and neither do its children.
        if (v.getVisibility() != View.VISIBLE) return "";
        // A TextView, including any subclass such as a button, adds its text followed by '|'.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The badge text of the drawer's basket item. */
    static String drawerBadge(Activity activity) {
        View item = drawerItem(activity, "Корзина");
        TextView badge = (TextView) item.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_badge);
        // A badge that is neither shown nor visible reads as an empty string, whatever text it
        // still holds.
        return badge.isShown() || badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    static void clickDrawerItem(Activity activity, String name) {
        drawerItem(activity, name).performClick();
        idle();
    }

    private static View drawerItem(Activity activity, String name) {
        // Only the drawer rows currently laid out in its RecyclerView are searched.
        RecyclerView drawer = (RecyclerView) activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View item = drawer.getChildAt(i);
            TextView title = (TextView) item.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            if (title != null && name.contentEquals(title.getText())) return item;
        }
        throw new AssertionError("no drawer item " + name);
    }

    /** Taps the seat at the given row and column as SimpleGraphView lays them out. */
    static void tap(View chart, int rows, int columns, int row, int column) {
        // The cell side is the smaller of 40 dp and the width divided by columns + 1, capped again
        // by the padded height divided by rows. For example, a 720 px wide chart at density 2
        // gives min(80, 720 / 11 ≈ 65.5) ≈ 65.5 px if the height allows.
        float cell = Math.min(40 * chart.getResources().getDisplayMetrics().density, (float) chart.getWidth() / (columns + 1));
        cell = Math.min(cell, (float) (chart.getHeight() - chart.getPaddingTop() - chart.getPaddingBottom()) / rows);
        // The columns + 1 cells are centred, and the first cell is skipped before seat 0. With a
        // 65.5 px cell and left at 0, column 4 lands at x = 65.5 × 5 + 32.7 ≈ 360.
        float left = (chart.getWidth() - cell * (columns + 1)) / 2f;
        // y is the middle of the row's cell below the top padding.
        float x = left + cell * (column + 1) + cell / 2, y = chart.getPaddingTop() + cell * row + cell / 2;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point, both sent to the chart itself.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
