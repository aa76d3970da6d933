/*
 * Robolectric tests that drive checkout through the basket activity's fragments: contacts, payment
 * method, receiving method, the offer and the thanks screen. They then check the order the test
 * server recorded, the emptied cart and the ecommerce tracker hits. The `basket` field is filled
 * by start() and is used both to seed the server cart and to read it back, so start() must run
 * before anything touches it. Every screen helper reads views from whatever fragment sits on top
 * of fragment_container, idling the main looper first, so pending fragment transactions and clicks
 * have taken effect. The server, waitFor, drawer and start(Intent) come from AppTest.
 */
package ru.melmeno.tickets;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.model.Basket;
import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.model.ProfileContact;
import ru.melmeno.tickets.model.SectorForBasket;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.Ticket;
import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.ui.MainActivity;
import ru.melmeno.tickets.ui.activity.BasketActivity;
import ru.melmeno.tickets.ui.activity.CheckoutOfferActivity;
import ru.melmeno.tickets.ui.fragments.BasketFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutAgreeWithOfferFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutContactsFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutPaymentMethodFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutReceivingMethodFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutThanksFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the basket through contacts, payment, receiving and the offer to the thanks screen. */
public class CheckoutJobTest extends AppTest {

    /**
     * Null until start() reads it from an injected fragment; openBasket, cart and the tests all
     * depend on it.
     */
    private BasketLoader basket;

    @Test
    public void deliveryAndPickupOrders() {
        // Two orders in one run: a courier order paid in cash, then a card order picked up at the
        // cash desk, each checked against the server's record of it.
        BasketActivity a = openBasket();
        toReceiving(a, "Наличными");
        choose(a, R.id.receivingMethodGroup, "Курьерская доставка");
        click(a, R.id.town);
        // The town click started the region picker for a result; it is built here and its result
        // is handed back by back().
        Activity region = started(a);
        ViewGroup regions = (ViewGroup) region.findViewById(R.id.fragment_region_select_list);
        // The region list fills asynchronously, so rows are polled for; the first row is taken,
        // and the region_id assertion below expects it to be id 1.
        waitFor("regions", () -> regions.getChildCount() > 0);
        ((TextView) regions.getChildAt(0)).performClick();
        back(a, region);
        click(a, R.id.metro);
        Activity metro = started(a);
        RecyclerView stations = (RecyclerView) metro.findViewById(R.id.metroStationsList);
        // More than one row must exist because the second row, whose station_id is expected to be
        // 102, is the one clicked.
        waitFor("stations", () -> stations.getChildCount() > 1);
        stations.getChildAt(1).performClick();
        back(a, metro);
        type(a, R.id.address, "ул. Тверская, 1");
        // finish() checks the offer's summary lines against the chosen payment and address and
        // returns the number parsed from the thanks text.
        long delivered = finish(a, "Наличными", "ул. Тверская, 1");
        JsonObject order = server.order(delivered);
        assertEquals(2, order.get("tickets").getAsInt());
        // The courier choice is expected to be recorded as sale type 1, against 14 for pickup
        // below.
        assertEquals(1, order.get("sale_type").getAsLong());
        assertEquals("ivan@example.com", order.getAsJsonObject("contacts").get("email").getAsString());
        JsonObject delivery = order.getAsJsonObject("delivery");
        assertEquals("ул. Тверская, 1", delivery.get("address").getAsString());
        assertEquals(1, delivery.get("region_id").getAsLong());
        assertEquals(102, delivery.get("station_id").getAsLong());
        // Placing the order empties the cart on the server, not only on screen.
        assertTrue(cart().getSubevents().isEmpty());
        // Exactly one transaction hit for this order id, so the thanks screen reports the sale
        // once.
        assertEquals(1, hits(delivered));

        // back on the basket after the thanks screen, a card order picked up at the cash desk
        basket.addAdmissionTicket(201, 2011, 3500, 1).toBlocking().first();
        // A ticket has just been put back in the emptied cart, so Back from the thanks screen
        // lands on a basket that shows the checkout button again.
        a.onBackPressed();
        waitFor("basket again", () -> top(a) instanceof BasketFragment && shown(a, R.id.checkoutBtn));
        toReceiving(a, "Банковской картой онлайн");
        choose(a, R.id.receivingMethodGroup, "Самовывоз из кассы");
        // Pickup has no address field, so view() finds nothing in the receiving fragment.
        assertNull(view(a, R.id.address));
        // Drops intents queued by earlier steps, so the next intent read after finish() is the one
        // the card order opens.
        shadowOf(a).clearNextStartedActivities();
        long picked = finish(a, "Банковской картой онлайн", "Получение билетов в кассе");
        // A card order opens the server's payment page for this order id instead of ending only on
        // the thanks screen.
        assertEquals(server.endpoint() + "/pay?order_id=" + picked, shadowOf(a).getNextStartedActivity().getDataString());
        order = server.order(picked);
        assertEquals(14, order.get("sale_type").getAsLong());
        assertEquals(47, order.get("payment_type").getAsLong());
        // A pickup order carries a JSON null delivery block.
        assertTrue(order.get("delivery").isJsonNull());
        assertTrue(cart().getSubevents().isEmpty());
        assertEquals(1, hits(picked));
    }

    /** The contacts step offers the profile's and refuses an empty name and an empty or malformed e-mail. */
    @Test
    public void contactsCheckedBeforeAnyCall() {
        // The fragment is injected only to reach its profileWorker and prefsWrapper fields; the
        // stored profile gets a name, a phone and a contact e-mail, which the contacts step is
        // expected to prefill.
        MainActivity main = start();
        CheckoutContactsFragment injected = new CheckoutContactsFragment();
        Dagger.get().applicationComponent().inject(injected);
        ProfileWorker profiles = (ProfileWorker) field(injected, "profileWorker");
        Profile profile = profiles.getProfile(((PrefsWrapper) field(injected, "prefsWrapper")).getPrefs().getProfileEmail());
        profile.setName("Анна Смирнова");
        profile.setPhone("89991234567");
        profiles.insertOrUpdateProfile(profile);
        profiles.addContact(new ProfileContact(null, profile.getId(), 0, "anna@example.com"));
        BasketActivity a = openBasket(main);
        click(a, R.id.checkoutBtn);
        assertEquals("Анна Смирнова", text(a, R.id.fio));
        assertEquals("anna@example.com", text(a, R.id.email));
        assertEquals("89991234567", text(a, R.id.phone));

        // Columns: name, e-mail, expected name error, expected e-mail error; null means no error.
        // A name of one space counts as empty.
        String[][] cases = {
                {" ", "anna@example.com", "Введите ФИО", null},
                {"Анна Смирнова", "", null, "Введите e-mail"},
                {"Анна Смирнова", "anna@example", null, "Неверный e-mail"}};
        for (String[] c : cases) {
            type(a, R.id.fio, c[0]);
            type(a, R.id.email, c[1]);
            click(a, R.id.next);
            // Each refused input keeps the contacts step on top.
            assertTrue(top(a) instanceof CheckoutContactsFragment);
            // the button is disabled only while a call runs
            assertTrue(view(a, R.id.next).isEnabled());
            assertEquals(c[2], error(a, R.id.fio));
            assertEquals(c[3], error(a, R.id.email));
        }
        // The name left by the last case is already valid, so fixing the e-mail is enough to move
        // on.
        type(a, R.id.email, "anna@example.com");
        click(a, R.id.next);
        waitFor("payment", () -> top(a) instanceof CheckoutPaymentMethodFragment);
    }

    /** Courier needs a town and address; the offer is shown, not accepted, until the order button; a refused finish stays. */
    @Test
    public void receivingAndOfferRules() {
        BasketActivity a = openBasket();
        toReceiving(a, "Наличными");
        choose(a, R.id.receivingMethodGroup, "Курьерская доставка");
        // Courier without a town or address stays on the step and marks both fields.
        click(a, R.id.nextButn);
        assertTrue(top(a) instanceof CheckoutReceivingMethodFragment);
        assertEquals("Укажите город", error(a, R.id.town));
        assertEquals("Укажите адрес", error(a, R.id.address));
        // Eticket needs neither field, so the same button now reaches the offer, whose total is
        // polled because it loads.
        choose(a, R.id.receivingMethodGroup, "Eticket");
        click(a, R.id.nextButn);
        waitFor("offer", () -> top(a) instanceof CheckoutAgreeWithOfferFragment
                && text(a, R.id.orderTotal).equals("Итого к оплате: 7700 руб."));

        // The offer link is a ClickableSpan in the text; its onClick is called directly, which
        // starts CheckoutOfferActivity.
        TextView offer = (TextView) view(a, R.id.agreeWithOffer);
        ((Spanned) offer.getText()).getSpans(0, offer.length(), ClickableSpan.class)[0].onClick(offer);
        Intent shown = shadowOf(a).getNextStartedActivity();
        assertEquals(CheckoutOfferActivity.class.getName(), shown.getComponent().getClassName());
        // Robolectric only records the intent, so the offer page is built by hand from it.
        CheckoutOfferActivity page = Robolectric.buildActivity(CheckoutOfferActivity.class, shown).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The page's WebView gets its text asynchronously; the data is polled before its opening
        // words are checked.
        waitFor("offer text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("Публичная оферта."));
        page.finish();
        // Closing the offer page leaves the step as it was and the cart untouched.
        assertTrue(top(a) instanceof CheckoutAgreeWithOfferFragment);
        assertEquals(2, cart().getCount());

        // the server refuses once the cart has gone: an error, no thanks screen
        for (SubEvent s : cart().getSubevents()) {
            for (SectorForBasket sector : s.getSectorList()) {
                for (Ticket t : sector.getTickets()) {
                    basket.deleteTicketRx(t.getTicketId()).toBlocking().first();
                }
            }
        }
        // Clears earlier toasts, so the wait below only matches one raised by this click.
        ShadowToast.reset();
        click(a, R.id.checkoutBtn);
        waitFor("refusal", () -> "Ошибка загрузки данных".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top(a) instanceof CheckoutAgreeWithOfferFragment);
        // A refused order records no ecommerce hits at all.
        assertEquals(0, ecommerceHits().size());
    }

    // ---- steps ----

    private MainActivity start() {
        // Main activity is built through its launch intent; categories appearing shows the
        // start-up load has finished.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor("categories", () -> ((LinearLayout) main.findViewById(R.id.category_list)).getChildCount() > 0);
        // A fresh fragment is injected only to take its basketLoader by reflection.
        CheckoutAgreeWithOfferFragment injected = new CheckoutAgreeWithOfferFragment();
        Dagger.get().applicationComponent().inject(injected);
        basket = (BasketLoader) field(injected, "basketLoader");
        return main;
    }

    /** Two dance-floor tickets of the rock festival put in the cart on the server, then the basket from the drawer. */
    private BasketActivity openBasket(MainActivity main) {
        // Blocks until the server has the tickets, so the basket loads them when it opens.
        basket.addAdmissionTicket(201, 2011, 3500, 2).toBlocking().first();
        // The intent of drawer entry 3 is built into the basket activity by AppTest's
        // start(Intent).
        BasketActivity a = (BasketActivity) start(drawer(main, 3));
        waitFor("basket", () -> shown(a, R.id.checkoutBtn));
        return a;
    }

    private BasketActivity openBasket() {
        return openBasket(start());
    }

    /**
     * Fills the contacts step, waits for the payment types to load, picks one by title, then waits
     * for the sale types of the receiving step.
     */
    private static void toReceiving(BasketActivity a, String payment) {
        click(a, R.id.checkoutBtn);
        assertTrue(top(a) instanceof CheckoutContactsFragment);
        type(a, R.id.fio, "Иван Петров");
        type(a, R.id.email, "ivan@example.com");
        type(a, R.id.phone, "+7 999 123-45-67");
        click(a, R.id.next);
        waitFor("payment types", () -> top(a) instanceof CheckoutPaymentMethodFragment
                && ((ViewGroup) view(a, R.id.payment_method_radio_group)).getChildCount() > 0);
        choose(a, R.id.payment_method_radio_group, payment);
        click(a, R.id.nextButn);
        waitFor("sale types", () -> top(a) instanceof CheckoutReceivingMethodFragment
                && ((ViewGroup) view(a, R.id.receivingMethodGroup)).getChildCount() > 0);
    }

    /** Finishes from the receiving step; returns the order id the thanks screen shows. */
    private static long finish(BasketActivity a, String payment, String receiving) {
        // Called on the receiving step; the total is polled because the offer loads it.
        click(a, R.id.nextButn);
        waitFor("offer", () -> top(a) instanceof CheckoutAgreeWithOfferFragment && text(a, R.id.orderTotal).length() > 0);
        assertEquals(payment, text(a, R.id.paymentMethod));
        assertEquals(receiving, text(a, R.id.receivingMethodDescription));
        click(a, R.id.checkoutBtn);
        waitFor("thanks", () -> top(a) instanceof CheckoutThanksFragment);
        // The drawer's cart badge is cleared once the order is placed.
        assertEquals("", BasketJobTest.drawerBadge(a));
        String thanks = text(a, R.id.orderNumber);
        assertTrue(thanks, thanks.matches("Заказ №\\d+ успешно оформлен"));
        // Keeps only the digits: "Заказ №123 успешно оформлен" gives "123", then 123.
        return Long.parseLong(thanks.replaceAll("\\D", ""));
    }

    private Basket cart() {
        // Blocks for the server's current cart.
        return basket.loadBasket().toBlocking().first();
    }

    private static java.util.List<Map<String, String>> ecommerceHits() {
        // Hits recorded by the application's ecommerce tracker, each as a parameter map.
        return ((Globals) RuntimeEnvironment.getApplication()).getTracker(Globals.TrackerName.ECOMMERCE_TRACKER).getHits();
    }

    private static long hits(long orderId) {
        // Counts transaction hits, keyed by Measurement Protocol names ("&t" hit type, "&ti"
        // transaction id, "&ta" affiliation), whose id is this order and whose affiliation is
        // "androidapp".
        return ecommerceHits().stream().filter(h -> "transaction".equals(h.get("&t"))
                && String.valueOf(orderId).equals(h.get("&ti")) && "androidapp".equals(h.get("&ta"))).count();
    }

    // ---- plumbing ----

    private static Object field(Object o, String name) {
        // Looks only in the runtime class's own declared fields, not inherited ones.
        return field(o.getClass(), o, name);
    }

    private static Object field(Class<?> c, Object o, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /** Builds the picker the activity started last for a result. */
    private static Activity started(Activity from) {
        // Peeks, leaving the intent queued; back() consumes it when delivering the result.
        return start(shadowOf(from).peekNextStartedActivityForResult().intent);
    }

    /** Hands the result a finished picker set back to the activity that started it. */
    private static void back(Activity from, Activity picker) {
        // Idles first so the picker's finish() has run, then delivers its result code and data
        // against the intent it was started with, then idles so the activity handles it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the radio button titled so in a list of RadioButtonRecommend. */
    private static void choose(AppCompatActivity a, int group, String title) {
        ViewGroup g = (ViewGroup) view(a, group);
        for (int i = 0; i < g.getChildCount(); i++) {
            // Each option row holds its radio button under R.id.button; rows without one are
            // skipped.
            View b = g.getChildAt(i).findViewById(R.id.button);
            if (b != null && title.equals(((TextView) b).getText().toString())) {
                b.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No option with this title fails the test.
        throw new AssertionError("no option " + title);
    }

    private static Fragment top(AppCompatActivity a) {
        // Idles so pending transactions have committed before the top fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static View view(AppCompatActivity a, int id) {
        // Searches only the top fragment's views; an absent id gives null, which the pickup check
        // relies on.
        return top(a).getView().findViewById(id);
    }

    private static boolean shown(AppCompatActivity a, int id) {
        View v = view(a, id);
        return v != null && v.isShown();
    }

    private static String text(AppCompatActivity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private static String error(AppCompatActivity a, int id) {
        // Expects the field's grandparent to be the TextInputLayout holding its error; no error
        // gives null, matching the null cases in the table.
        CharSequence e = ((TextInputLayout) view(a, id).getParent().getParent()).getError();
        return e == null ? null : e.toString();
    }

    private static void click(AppCompatActivity a, int id) {
        // Idles after the click so its handlers and any transaction have run.
        view(a, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No idle here; the next click() or top() lets the text change settle.
     */
    private static void type(AppCompatActivity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }
}
