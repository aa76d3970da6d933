/*
 * Drives loaders and REST loaders, taken from the application component by reflection, against the
 * server at server.endpoint(), and checks what they return, what the database workers then hold
 * and what is posted on the default EventBus. Single and Observable results are read with
 * toBlocking. Loaders that answer only by event are called after the Collector is registered, and
 * their event is taken with await. apiError pulls out the ApiException a failed call carries. Both
 * titles helpers sort, so event lists compare by membership rather than by the server's order.
 */
package ru.melmeno.tickets.network;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Provider;

import de.greenrobot.event.EventBus;
import ru.melmeno.tickets.AppTest;
import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.CashDesksWorker;
import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.events.ProfileLoadedEvent;
import ru.melmeno.tickets.events.RegionalFrontendsLoadedEvent;
import ru.melmeno.tickets.events.SignInEvent;
import ru.melmeno.tickets.events.SignUpEvent;
import ru.melmeno.tickets.events.SubRegionsLoadedEvent;
import ru.melmeno.tickets.model.Basket;
import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.FinishOrder;
import ru.melmeno.tickets.model.FullSubevent;
import ru.melmeno.tickets.model.MetroLine;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.model.Place;
import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.model.SectorWithPlaces;
import ru.melmeno.tickets.model.Tags;
import ru.melmeno.tickets.model.TypeOfPayment;
import ru.melmeno.tickets.model.TypeOfSale;
import ru.melmeno.tickets.network.rest.BasketRestLoader;
import ru.melmeno.tickets.network.rest.CashDesksRestLoader;
import ru.melmeno.tickets.network.rest.ProfileRestLoader;
import ru.melmeno.tickets.network.rest.api.v4.ApiException;
import rx.Observable;
import rx.Single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Each loader job through the loaders as the application component builds them, against the stand-in server. */
public class LoaderJobsTest extends AppTest {

    /** Collects what the loaders post on the event bus. */
    public static class Collector {
        /**
         * A synchronized wrapper, since onEvent runs on whichever thread posts, which need not be
         * the test thread that reads the list in await.
         */
        final List<Object> posted = Collections.synchronizedList(new ArrayList<>());

        /**
         * Under EventBus 2 naming, a public one-argument method called onEvent receives posted
         * events of its parameter type; Object means every event posted while registered.
         */
        public void onEvent(Object event) {
            posted.add(event);
        }
    }

    private final Collector subscriber = new Collector();

    /**
     * The default bus outlives the test instance, so the collector is taken off after every test;
     * left registered, it would keep receiving events posted by later tests.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(subscriber);
    }

    @Test
    public void catalogueAndEventsWithFilters() {
        // For region 1 the assertions expect four categories ordered by event count, descending as
        // 3, 2, 1, 1, each carrying region id 1.
        List<Category> categories = this.<CategoryLoader>get("provideCategoryLoader").loadCategories(1).toBlocking().value();
        // the frontend session picks Moscow; "Рекомендуем" is hidden; the most populated category first
        assertEquals("Концерты", categories.get(0).getTitle());
        assertEquals(4, categories.size());
        assertEquals("[3, 2, 1, 1]", categories.stream().map(Category::getEventCount).collect(Collectors.toList()).toString());
        assertEquals(Long.valueOf(1), categories.get(0).getRegionId());

        EventsLoader events = get("provideEventsLoader");
        // Each event list goes through titles(), which sorts, so only which events come back is
        // checked, not their order.
        assertEquals(titles("Гамлет", "Щелкунчик для детей"), titles(events.loadEvents(1, 2).toBlocking().value()));
        assertEquals(titles("ЦСКА — Спартак", "Рок-фестиваль «Лето»"), titles(events.loadEventsByVenue(1, 2).toBlocking().value()));
        // The lowercase fragment "гамл" narrows the parameter search to Гамлет alone.
        assertEquals(titles("Гамлет"), titles(events.loadEventsByParamsRx(1L, null, null, "гамл").toBlocking().value()));
        // the screens read what the loader stored, filtered again
        assertEquals(titles("Гамлет", "Щелкунчик для детей"), titles(this.<EventWorker>get("provideEventWorker").getEvents(1L, 2L, null, null)));
        // Loading one event by id also fills its sub-events (four here) and its categories.
        Event hamlet = events.loadEventById(3).toBlocking().value();
        assertEquals(4, hamlet.getSubEventList().size());
        assertEquals(Long.valueOf(2), hamlet.getCategories().get(0).getId());
        List<Tags> tags = events.loadTagsForCategory(2).toBlocking().value();
        assertEquals("[Классика, Для всей семьи, Премьера]", tags.stream().map(Tags::getTitle).collect(Collectors.toList()).toString());
        assertEquals("Формат", tags.get(2).getTagType().getTitle());
        // loadSlider and the venue calls return Observables, read with single(), while the Singles
        // above are read with value().
        assertEquals(3, events.loadSlider().toBlocking().single().size());

        VenueLoader venues = get("provideVenueLoader");
        assertEquals(3, venues.loadVenues(null, 1L).toBlocking().single().size());
        // Venue 4's address comes back as a "latitude,longitude" text pair.
        assertEquals("59.9256,30.2960", venues.loadVenueInfo(4).toBlocking().single().getGoogleAddress());
    }

    @Test
    public void subeventWithSectorsAndPlaces() {
        EventsLoader events = get("provideEventsLoader");
        FullSubevent sub = events.loadFullSubevent(101).toBlocking().value();
        assertEquals("Симфонический вечер", sub.getEvent().getTitle());
        assertEquals("Большой зал консерватории", sub.getVenue().getTitle());
        assertEquals(2, sub.getSectors().size());
        // A sector's count is its free places: 32 places with 3 taken gives 29, and the admission
        // sector gives 40 - 5 = 35.
        assertEquals(32 - 3, sub.getSectors().get(0).getCount());
        assertTrue(sub.getSectors().get(1).isAdmission());
        assertEquals(40 - 5, sub.getSectors().get(1).getCount());

        // The sector load lists all 32 places, sold ones included, each with row, number, status
        // and price.
        SectorWithPlaces stalls = events.loadSectorWithPlace(1011, 101).toBlocking().value();
        assertEquals(32, stalls.getPlaces().size());
        Place sold = place(stalls, 1011004);
        assertEquals("1", sold.getRow());
        assertEquals("4", sold.getNumber());
        // Status 1 marks this sold place and 0 a free one; the same status is checked on the
        // bought place after finishing an order below.
        assertEquals(Integer.valueOf(1), sold.getStatus());
        assertEquals(Integer.valueOf(0), place(stalls, 1011003).getStatus());
        assertEquals(2500f, place(stalls, 1011017).getPrice(), 0);
        assertEquals("http://tickets.example/events/1", events.loadDescription(101).toBlocking().single().getUrl());
    }

    @Test
    public void cartAddRemoveClear() {
        BasketLoader basket = get("provideBasketLoader");
        // One seated ticket at 3000 with commission 300 totals 3300. Adding two admission tickets
        // at 1200 gives 3 tickets, 3000 + 2400 = 5400, commission 540 and total 5940. At each step
        // the expected commission is a tenth of the ticket sum.
        Basket b = basket.addTicketWithPlace(102, 1021, 1021001).toBlocking().single();
        assertTotals(b, 1, 3000, 300, 3300);
        assertEquals(1, b.getSubevents().get(0).getSectorList().get(0).getTickets().get(0).getRow());
        b = basket.addAdmissionTicket(102, 1022, 1200, 2).toBlocking().single();
        assertTotals(b, 3, 5400, 540, 5940);
        // The added place, reloaded from its sector, is flagged as the user's own.
        assertEquals(Boolean.TRUE, place(this.<EventsLoader>get("provideEventsLoader").loadSectorWithPlace(1021, 102)
                .toBlocking().value(), 1021001).getMyPlace());

        // Deleting by place id 1021001 removes the seated ticket and leaves the two admission
        // tickets: 2400, commission 240, total 2640.
        assertTotals(basket.deleteTicketRx(1021001).toBlocking().single(), 2, 2400, 240, 2640);
        // The clear goes through the REST loader, and the basket loader's reload shows that it
        // holds: all zeros and no sub-events.
        assertTrue(this.<BasketRestLoader>get("provideBasketRestLoader").clearBasket().toBlocking().single());
        b = basket.loadBasket().toBlocking().single();
        assertTotals(b, 0, 0, 0, 0);
        assertTrue(b.getSubevents().isEmpty());
    }

    @Test
    public void orderFromContactsToFinish() {
        BasketLoader basket = get("provideBasketLoader");
        // One basket runs through contacts, sale types, delivery address, delivery choice, payment
        // choice, offer text and finish, and each answer reflects the choices made before it.
        basket.addTicketWithPlace(103, 1031, 1031002).toBlocking().single();
        OrderLoader order = get("provideOrderLoader");
        assertEquals("Иван Петров", order.updateOrder("ivan@example.ru", "+79990000000", "Иван Петров").toBlocking().single().getName());
        assertEquals(3, order.getTypesOfSale().toBlocking().single().size());
        assertEquals("Тверская, 1", order.setDelivery(1L, null, 101L, "Тверская, 1").toBlocking().single().getAddress());
        List<TypeOfSale> sales = order.setTypeOfSale(GlobalConstants.DELIVERY_TYPE_ID.COURIER).toBlocking().single();
        assertTrue(sales.stream().anyMatch(t -> t.isSelected() && t.getId() == GlobalConstants.DELIVERY_TYPE_ID.COURIER));
        List<TypeOfPayment> payments = order.setTypeOfPayment(GlobalConstants.PAYMENT_TYPE_ID.BANK_CARD_ONLINE).toBlocking().single();
        assertTrue(payments.stream().anyMatch(t -> t.isSelected() && t.getId() == GlobalConstants.PAYMENT_TYPE_ID.BANK_CARD_ONLINE));
        // With courier delivery and online card payment chosen, the total is 3600 against 3000
        // tickets plus 300 commission, so these choices add 300.
        assertTotals(basket.loadBasket().toBlocking().single(), 1, 3000, 300, 3600);
        assertTrue(order.getOffer().toBlocking().value().startsWith("Публичная оферта"));

        // Finishing gives a positive order id and a payment address under server.endpoint() +
        // "/pay". Afterwards the basket is empty and place 1031002 shows status 1, like the sold
        // place checked earlier.
        FinishOrder finished = order.finishOrder(null).toBlocking().single();
        assertTrue(finished.getId() > 0);
        assertTrue(finished.getUrl().startsWith(server.endpoint() + "/pay"));
        assertEquals(0, basket.loadBasket().toBlocking().single().getCount());
        assertEquals(Integer.valueOf(1), place(this.<EventsLoader>get("provideEventsLoader").loadSectorWithPlace(1031, 103)
                .toBlocking().value(), 1031002).getStatus());
    }

    @Test
    public void signUpThenSignIn() {
        EventBus.getDefault().register(subscriber);
        // userSignUp gives the test no return value; its result arrives as a SignUpEvent, which is
        // why the collector is registered first.
        this.<ProfileLoader>get("provideProfileLoader").userSignUp("anna@example.ru", "secret1", "Анна", 2, null, "", "+7 812 1", "s");
        SignUpEvent up = await(SignUpEvent.class);
        // The event's message is passed as the assertion text, so a failure shows the reason the
        // server gave.
        assertTrue(up.getMessage(), up.isSuccess());
        this.<ProfileLoader>get("provideProfileLoader").userGetProfile("anna@example.ru", "secret1");
        // Loading the profile also stores it, as the ProfileWorker lookup by e-mail then returns
        // the phone given at sign-up.
        ProfileLoadedEvent loaded = await(ProfileLoadedEvent.class);
        assertEquals("Анна", loaded.getProfile().getName());
        assertEquals("+7 812 1", this.<ProfileWorker>get("provideProfileWorker").getProfile("anna@example.ru").getPhone());

        ProfileRestLoader profiles = get("provideProfileRestLoader");
        // A session is generated first and passed to userSignIn. The returned session starts with
        // SESSION_COMPANY_PRFIX and later comes back on the loaded profile itself.
        String session = profiles.generateUserSession()
                .flatMap(s -> profiles.userSignIn("anna@example.ru", "secret1", s)).toBlocking().value();
        assertTrue(session.startsWith(GlobalConstants.SESSION_COMPANY_PRFIX));
        Profile profile = profiles.getUserProfile("anna@example.ru", "secret1").toBlocking().value();
        assertEquals("Анна", profile.getName());
        assertEquals("+7 812 1", profile.getPhone());
        assertEquals(session, profile.getUserSession());
        // Region 2 is the one passed to userSignUp above.
        assertEquals(Long.valueOf(2), profile.getRegionId());
    }

    @Test
    public void wrongPassword() {
        EventBus.getDefault().register(subscriber);
        // Sign-up with the right password has to succeed first, so the refusals below come only
        // from the wrong password.
        this.<ProfileLoader>get("provideProfileLoader").userSignUp("oleg@example.ru", "right", "Олег", 1, null, "", "", "s");
        assertTrue(await(SignUpEvent.class).isSuccess());

        // v4: any code but 1 is an ApiException with the server's code and message
        ApiException e = apiError(this.<ProfileRestLoader>get("provideProfileRestLoader").userSignIn("oleg@example.ru", "wrong", "s").toObservable());
        assertEquals(ApiException.INCORRECT_ACCOUNT, e.getErrorCode());
        assertEquals("Неверный e-mail или пароль", e.getMessage());
        // v3: the same answer is a failed event carrying the message
        this.<ProfileLoader>get("provideProfileLoader").userSignIn("oleg@example.ru", "wrong", "s");
        SignInEvent in = await(SignInEvent.class);
        assertFalse(in.isSuccess());
        assertEquals("Неверный e-mail или пароль", in.getMessage());
        // and for the profile: a refusal is no loaded profile, nobody is taken as signed in
        this.<ProfileLoader>get("provideProfileLoader").userGetProfile("oleg@example.ru", "wrong");
        ProfileLoadedEvent refused = await(ProfileLoadedEvent.class);
        assertFalse(refused.isSuccess());
        assertEquals("Неверный e-mail или пароль", refused.getMessage());
    }

    @Test
    public void regionsWithMetro() {
        // Loading regions also stores them, so region 2 can then be read from the RegionWorker.
        List<Region> regions = this.<RegionsLoader>get("provideRegionsLoader").getRegions().toBlocking().single();
        assertEquals(2, regions.size());
        assertEquals("Санкт-Петербург", this.<RegionWorker>get("provideRegionWorker").getRegion(2).getTitle());

        MetroLoader metro = get("provideMetroLoader");
        List<MetroLine> lines = metro.getMetroLines(2).toBlocking().single();
        assertEquals(2, lines.size());
        assertEquals("#D6083B", lines.get(0).getRgbColor());
        List<MetroStation> stations = metro.getMetroStations(1).toBlocking().single();
        assertEquals(6, stations.size());
        assertEquals(Long.valueOf(2), stations.get(3).getMetroLineId());

        EventBus.getDefault().register(subscriber);
        // getSubRegions answers only by SubRegionsLoadedEvent, hence the registration just before
        // the call.
        this.<RegionsLoader>get("provideRegionsLoader").getSubRegions(1L);
        SubRegionsLoadedEvent sub = await(SubRegionsLoadedEvent.class);
        assertTrue(sub.getMessage(), sub.isSuccess());
        assertEquals(3, sub.getSubRegions().size());
        assertEquals(Long.valueOf(1), sub.getSubRegions().get(0).getRegionId());
    }

    @Test
    public void cashDesksWithFilter() {
        List<CashDesk> desks = this.<CashDesksLoader>get("provideCashDesksLoader").getCashDesks(1).toBlocking().single();
        assertEquals(3, desks.size());
        // Each desk carries its metro stations, and each station carries its line, already
        // resolved on load.
        MetroStation okhotny = desks.get(0).getMetroStations().get(0);
        assertEquals("Охотный Ряд", okhotny.getTitle());
        assertEquals("Сокольническая", okhotny.getMetroLine().getTitle());
        // the screen filters the stored desks by sale option
        List<CashDesk> issuing = this.<CashDesksWorker>get("provideCashDesksWorker").getCashDesks(1L, null, Collections.singletonList(2), false, null);
        assertEquals(1, issuing.size());
        assertEquals("Касса в «Лужниках»", issuing.get(0).getTitle());
        // the server filters by card payment
        List<CashDesk> cards = this.<CashDesksRestLoader>get("provideCashDesckRestLoader")
                .loadCashDesksByParams(2L, null, true, null, true).toBlocking().single();
        // Of the region 2 desks, the server returns one for these parameters.
        assertEquals(1, cards.size());
        assertEquals("Касса у Мариинского", cards.get(0).getTitle());
    }

    @Test
    public void frontends() {
        EventBus.getDefault().register(subscriber);
        // The regional frontends arrive only as an event; the second one carries region 2 and its
        // own session text.
        this.<FrontendLoader>get("provideFrontendLoader").getRegionalFrontends();
        RegionalFrontendsLoadedEvent loaded = await(RegionalFrontendsLoadedEvent.class);
        assertTrue(loaded.getMessage(), loaded.isSuccess());
        assertEquals(2, loaded.getRegionalFrontends().size());
        assertEquals("sesson_android_2015_melmeno_spb", loaded.getRegionalFrontends().get(1).getSession());
        assertEquals(Long.valueOf(2), loaded.getRegionalFrontends().get(1).getRegionId());
    }

    @Test
    public void apiErrorsCarryServerCodeAndMessage() {
        // object payload
        ApiException e = apiError(this.<EventsLoader>get("provideEventsLoader").loadFullSubevent(999).toObservable());
        // loadFullSubevent returns a Single, so toObservable adapts it for apiError, while
        // setTypeOfSale already returns an Observable.
        assertEquals(ApiException.NOT_FOUND, e.getErrorCode());
        assertEquals("Мероприятие не найдено", e.getMessage());
        // list payload
        e = apiError(this.<OrderLoader>get("provideOrderLoader").setTypeOfSale(999));
        assertEquals(ApiException.DATA_IS_INVALID, e.getErrorCode());
        assertEquals("Способ получения недоступен", e.getMessage());
    }

    // ---- helpers ----

    /** A loader as the application component provides it (its Provider field of that name). */
    @SuppressWarnings("unchecked")
    private <T> T get(String binding) {
        try {
            Object component = Dagger.get().applicationComponent();
            // Dagger's generated component keeps a Provider field per binding, named after the
            // provide method plus "Provider". getDeclaredField looks only at the component's own
            // class.
            Field field = component.getClass().getDeclaredField(binding + "Provider");
            field.setAccessible(true);
            // The loader comes from the Provider's get, the same path the component uses when it
            // injects.
            return ((Provider<T>) field.get(component)).get();
        } catch (ReflectiveOperationException e) {
            // A binding name that has no matching field fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until an event of the type has been posted, then takes the earliest one. Removing it
     * means a later await of the same type waits for a new event rather than returning this one
     * again.
     */
    private <E> E await(Class<E> type) {
        waitFor(type.getSimpleName(), () -> subscriber.posted.stream().anyMatch(type::isInstance));
        Object found = subscriber.posted.stream().filter(type::isInstance).findFirst().get();
        subscriber.posted.remove(found);
        return type.cast(found);
    }

    /**
     * The blocking call rethrows a failure as a RuntimeException whose cause is the ApiException;
     * any other failure propagates unchanged. A call that succeeds fails the test, and since fail
     * throws, the return only satisfies the return type.
     */
    private static ApiException apiError(Observable<?> call) {
        try {
            call.toBlocking().single();
        } catch (RuntimeException e) {
            if (e.getCause() instanceof ApiException) return (ApiException) e.getCause();
            throw e;
        }
        fail("no ApiException");
        return null;
    }

    /**
     * Compares the ticket count and the three amount parts: tickets, commission and total.
     */
    private static void assertTotals(Basket b, int count, int tickets, int commission, int total) {
        assertEquals(count, b.getCount());
        assertEquals(tickets, b.getAmount().getTickets());
        assertEquals(commission, b.getAmount().getCommission());
        assertEquals(total, b.getAmount().getTotal());
    }

    private static Place place(SectorWithPlaces sector, long id) {
        // Throws NoSuchElementException when no place in the sector has that id.
        return sector.getPlaces().stream().filter(p -> p.getId() == id).findFirst().get();
    }

    private static List<String> titles(String... titles) {
        List<String> l = new ArrayList<>();
        Collections.addAll(l, titles);
        // Sorted, like the other titles overload, so an expected list can be written in any order.
        Collections.sort(l);
        return l;
    }

    private static List<String> titles(List<Event> events) {
        List<String> l = new ArrayList<>();
        for (Event e : events) l.add(e.getTitle());
        Collections.sort(l);
        return l;
    }
}
