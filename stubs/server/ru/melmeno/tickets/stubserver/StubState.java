// Stand-in for the app's ticket server, which can't be had here: the catalogue (loaded from
// catalogue.json beside this class) and the state the calls change (carts, orders, users).
package ru.melmeno.tickets.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.network.entity.SubRegionNetworkEntity;
import ru.melmeno.tickets.network.rest.api.v4.ApiException;
import ru.melmeno.tickets.network.rest.api.v4.model.BasketModel;
import ru.melmeno.tickets.network.rest.api.v4.model.CategoryModel;
import ru.melmeno.tickets.network.rest.api.v4.model.ContactDataModel;
import ru.melmeno.tickets.network.rest.api.v4.model.DeliveryModel;
import ru.melmeno.tickets.network.rest.api.v4.model.DeskModel;
import ru.melmeno.tickets.network.rest.api.v4.model.EventModel;
import ru.melmeno.tickets.network.rest.api.v4.model.FinishOrderModel;
import ru.melmeno.tickets.network.rest.api.v4.model.FrontendModel;
import ru.melmeno.tickets.network.rest.api.v4.model.FullSubeventModel;
import ru.melmeno.tickets.network.rest.api.v4.model.MetroLineModel;
import ru.melmeno.tickets.network.rest.api.v4.model.OrderOptionModel;
import ru.melmeno.tickets.network.rest.api.v4.model.ProfileModel;
import ru.melmeno.tickets.network.rest.api.v4.model.RegionModel;
import ru.melmeno.tickets.network.rest.api.v4.model.SaleOptionModel;
import ru.melmeno.tickets.network.rest.api.v4.model.SectorWithPlacesModel;
import ru.melmeno.tickets.network.rest.api.v4.model.SliderModel;
import ru.melmeno.tickets.network.rest.api.v4.model.StationModel;
import ru.melmeno.tickets.network.rest.api.v4.model.TagsModel;
import ru.melmeno.tickets.network.rest.api.v4.model.TypeOfPaymentModel;
import ru.melmeno.tickets.network.rest.api.v4.model.TypeOfSaleModel;
import ru.melmeno.tickets.network.rest.api.v4.model.VenueModel;

final class StubState {

    /** An answer with a code other than 1; the message is shown to the user. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The query of one request; a name may repeat (Retrofit sends a list that way). */
    static final class Query {
        private final Map<String, List<String>> values = new HashMap<>();

        Query(String raw) {
            if (raw == null) return;
            for (String part : raw.split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                String key = decode(eq < 0 ? part : part.substring(0, eq));
                values.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(part.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        String str(String key) {
            List<String> l = values.get(key);
            return l == null || l.isEmpty() || l.get(0).isEmpty() ? null : l.get(0);
        }

        String need(String key) {
            String v = str(key);
            if (v == null) throw new Fail(ApiException.DATA_IS_INVALID, "Не указан параметр " + key);
            return v;
        }

        Long lng(String key) {
            String v = str(key);
            try {
                return v == null ? null : Long.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(ApiException.DATA_IS_INVALID, "Неверное значение параметра " + key);
            }
        }

        long needLong(String key) {
            need(key);
            return lng(key);
        }

        Boolean bool(String key) {
            String v = str(key);
            return v == null ? null : "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        Set<Long> longs(String key) {
            Set<Long> out = new HashSet<>();
            for (String v : values.getOrDefault(key, Collections.emptyList())) {
                for (String s : v.split(",")) {
                    if (!s.trim().isEmpty()) out.add(Long.valueOf(s.trim()));
                }
            }
            return out;
        }
    }

    static final class Sub {
        long id;
        JsonObject event, venue;
        Date date, end;
        final List<Sector> sectors = new ArrayList<>();

        long region() {
            return venue.get("region_id").getAsLong();
        }
    }

    static final class Sector {
        long id;
        Sub sub;
        String title;
        boolean admission;
        int capacity, price, rows, seats, soldCount;
        int[] rowPrices;
        final Set<Long> sold = new HashSet<>();

        boolean hasPlace(long place) {
            long i = place - id * 1000;
            return !admission && i >= 1 && i <= rows * seats;
        }

        int row(long place) {
            return (int) ((place - id * 1000 - 1) / seats) + 1;
        }

        int seat(long place) {
            return (int) ((place - id * 1000 - 1) % seats) + 1;
        }

        int priceOf(long place) {
            return admission ? price : rowPrices[Math.min(row(place), rowPrices.length) - 1];
        }

        Set<Integer> prices() {
            Set<Integer> p = new TreeSet<>();
            if (admission) p.add(price);
            else for (int r = 0; r < rows; r++) p.add(rowPrices[Math.min(r, rowPrices.length - 1)]);
            return p;
        }
    }

    static final class Ticket {
        long id, place;
        Sector sector;
        int price, commission;
    }

    static final class Order {
        final List<Ticket> cart = new ArrayList<>();
        String ttl;
        JsonObject contacts, delivery;
        Long saleType, paymentType;
    }

    private static final Gson GSON = new Gson();
    private static final int TTL_MINUTES = 15;

    private final JsonObject cat;
    private final String endpoint;
    private final Map<Long, JsonObject> regions = new LinkedHashMap<>(), lines = new LinkedHashMap<>(),
            stations = new LinkedHashMap<>(), venues = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            tags = new LinkedHashMap<>(), events = new LinkedHashMap<>(), saleOptions = new LinkedHashMap<>();
    private final Map<Long, Long> tagGroup = new HashMap<>(), stationLine = new HashMap<>(), lineRegion = new HashMap<>();
    private final Map<Long, Sub> subs = new LinkedHashMap<>();
    private final Map<Long, List<Sub>> eventSubs = new LinkedHashMap<>();
    private final Map<Long, Sector> sectors = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<Long, JsonObject> finished = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Random random = new Random();
    private long nextTicketId = 1_000_000_000L, nextOrderId = 100001, nextUserId = 1001; // user ids never meet the app's local default profile (id 1)

    StubState(String endpoint) {
        this.endpoint = endpoint;
        try (InputStream in = StubState.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IllegalStateException("catalogue.json is not on the class path");
            cat = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonObject r : objects(cat, "regions")) {
            regions.put(id(r), r);
            for (JsonObject l : objects(r, "lines")) {
                lines.put(id(l), l);
                lineRegion.put(id(l), id(r));
                for (JsonObject s : objects(l, "stations")) {
                    stations.put(id(s), s);
                    stationLine.put(id(s), id(l));
                }
            }
        }
        for (JsonObject v : objects(cat, "venues")) venues.put(id(v), v);
        for (JsonObject c : objects(cat, "categories")) categories.put(id(c), c);
        for (JsonObject g : objects(cat, "tag_groups")) {
            for (JsonObject t : objects(g, "tags")) {
                tags.put(id(t), t);
                tagGroup.put(id(t), id(g));
            }
        }
        for (JsonObject o : objects(cat, "sale_options")) saleOptions.put(id(o), o);
        long now = System.currentTimeMillis();
        for (JsonObject e : objects(cat, "events")) {
            events.put(id(e), e);
            List<Sub> list = new ArrayList<>();
            for (JsonObject s : objects(e, "subevents")) {
                Sub sub = new Sub();
                sub.id = id(s);
                sub.event = e;
                sub.venue = venues.get(s.get("venue_id").getAsLong());
                Calendar c = Calendar.getInstance();
                String[] hm = s.get("time").getAsString().split(":");
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
                c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                c.add(Calendar.DAY_OF_MONTH, s.get("day").getAsInt());
                // the app drops events whose subevents have begun, so none starts within the hour
                long start = Math.max(c.getTimeInMillis(), (now / 60000 + 60) * 60000);
                sub.date = new Date(start);
                sub.end = new Date(start + s.get("hours").getAsLong() * 3600_000L);
                int i = 0;
                for (JsonObject d : objects(e, "sectors")) {
                    Sector sector = new Sector();
                    sector.id = sub.id * 10 + ++i;
                    sector.sub = sub;
                    sector.title = d.get("title").getAsString();
                    sector.admission = d.has("admission") && d.get("admission").getAsBoolean();
                    if (sector.admission) {
                        sector.capacity = d.get("count").getAsInt();
                        sector.price = d.get("price").getAsInt();
                        sector.soldCount = d.has("sold_count") ? d.get("sold_count").getAsInt() : 0;
                    } else {
                        sector.rows = d.get("rows").getAsInt();
                        sector.seats = d.get("seats").getAsInt();
                        sector.capacity = sector.rows * sector.seats;
                        sector.rowPrices = GSON.fromJson(d.get("row_prices"), int[].class);
                        if (d.has("sold")) {
                            for (JsonElement rs : d.getAsJsonArray("sold")) {
                                String[] p = rs.getAsString().split("-");
                                sector.sold.add(sector.id * 1000 + (Integer.parseInt(p[0]) - 1) * sector.seats + Integer.parseInt(p[1]));
                            }
                        }
                    }
                    sub.sectors.add(sector);
                    sectors.put(sector.id, sector);
                }
                list.add(sub);
                subs.put(sub.id, sub);
            }
            list.sort(Comparator.comparing(s -> s.date));
            eventSubs.put(id(e), list);
        }
    }

    // ---- wire format: every payload goes through the app's own model class ----

    /** Parses the payload into the model and writes it back; a key the model lacks is a bug here. */
    static JsonElement wire(Class<?> model, JsonElement in) {
        if (in.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : in.getAsJsonArray()) out.add(wire(model, e));
            return out;
        }
        JsonElement out = GSON.toJsonTree(GSON.fromJson(in, model));
        if (!covers(in, out)) throw new IllegalStateException(model.getSimpleName() + " does not carry " + in);
        return out;
    }

    private static boolean covers(JsonElement in, JsonElement out) {
        if (in.isJsonNull()) return true;
        if (in.isJsonObject()) {
            if (!out.isJsonObject()) return false;
            for (Map.Entry<String, JsonElement> e : in.getAsJsonObject().entrySet()) {
                JsonElement o = out.getAsJsonObject().get(e.getKey());
                if (!e.getValue().isJsonNull() && (o == null || !covers(e.getValue(), o))) return false;
            }
            return true;
        }
        if (in.isJsonArray()) {
            if (!out.isJsonArray() || out.getAsJsonArray().size() != in.getAsJsonArray().size()) return false;
            for (int i = 0; i < in.getAsJsonArray().size(); i++) {
                if (!covers(in.getAsJsonArray().get(i), out.getAsJsonArray().get(i))) return false;
            }
            return true;
        }
        if (in.getAsJsonPrimitive().isNumber()) {
            return out.isJsonPrimitive() && out.getAsJsonPrimitive().isNumber() && in.getAsDouble() == out.getAsDouble();
        }
        return in.equals(out);
    }

    // ---- catalogue calls ----

    JsonElement events(Query q) {
        Long id = q.lng("id"), categoryId = q.lng("category_id"), venueId = q.lng("venue_id");
        Long minPrice = q.lng("min_price"), maxPrice = q.lng("max_price"), offset = q.lng("offset"), limit = q.lng("limit");
        Set<Long> tagIds = q.longs("tags"), groupIds = q.longs("tag_groups");
        String title = q.str("title");
        // the frontend session picks the region; an event asked for by id comes from any region
        Long region = id == null ? regionOf(q) : null;
        List<JsonObject> found = new ArrayList<>();
        List<List<Sub>> foundSubs = new ArrayList<>();
        for (JsonObject e : events.values()) {
            Set<Long> eventTags = ids(e, "tags");
            if (id != null && id != id(e)) continue;
            if (categoryId != null && !ids(e, "categories").contains(categoryId)) continue;
            if (!tagIds.isEmpty() && Collections.disjoint(tagIds, eventTags)) continue;
            if (!groupIds.isEmpty() && eventTags.stream().noneMatch(t -> groupIds.contains(tagGroup.get(t)))) continue;
            if (title != null && !lower(str(e, "title")).contains(lower(title))) continue;
            List<Sub> list = new ArrayList<>();
            for (Sub s : eventSubs.get(id(e))) {
                if ((region == null || s.region() == region) && (venueId == null || id(s.venue) == venueId)) list.add(s);
            }
            if (list.isEmpty()) continue;
            if (minPrice != null || maxPrice != null) {
                boolean inRange = list.stream().flatMap(s -> s.sectors.stream()).flatMap(s -> s.prices().stream())
                        .anyMatch(p -> (minPrice == null || p >= minPrice) && (maxPrice == null || p <= maxPrice));
                if (!inRange) continue;
            }
            if (Boolean.TRUE.equals(q.bool("first_only"))) list = list.subList(0, 1);
            found.add(e);
            foundSubs.add(list);
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) order.add(i);
        order.sort(Comparator.comparing(i -> foundSubs.get(i).get(0).date));
        int from = (int) Math.min(offset == null ? 0 : offset, order.size());
        int to = (int) Math.min(limit == null ? order.size() : from + limit, order.size());
        JsonArray out = new JsonArray();
        for (int i : order.subList(from, to)) out.add(event(found.get(i), foundSubs.get(i)));
        return wire(EventModel.class, out);
    }

    JsonElement categories(Query q) {
        Long region = regionOf(q);
        JsonArray out = new JsonArray();
        for (JsonObject c : categories.values()) {
            JsonObject o = category(c);
            o.addProperty("event_count", events.values().stream()
                    .filter(e -> ids(e, "categories").contains(id(c)) && inRegion(e, region)).count());
            out.add(o);
        }
        return wire(CategoryModel.class, out);
    }

    JsonElement tags(Query q) {
        Long region = regionOf(q), categoryId = q.lng("category_id"), offset = q.lng("offset"), limit = q.lng("limit");
        Set<Long> used = new HashSet<>();
        for (JsonObject e : events.values()) {
            if (inRegion(e, region) && (categoryId == null || ids(e, "categories").contains(categoryId))) used.addAll(ids(e, "tags"));
        }
        List<Long> list = new ArrayList<>();
        for (long t : tags.keySet()) if (Boolean.TRUE.equals(q.bool("all")) || used.contains(t)) list.add(t);
        int from = (int) Math.min(offset == null ? 0 : offset, list.size());
        int to = (int) Math.min(limit == null ? list.size() : from + limit, list.size());
        JsonArray out = new JsonArray();
        for (long t : list.subList(from, to)) out.add(tag(t));
        return wire(TagsModel.class, out);
    }

    JsonElement description(Query q) {
        return new JsonPrimitive(str(sub(q.needLong("id")).event, "description"));
    }

    JsonElement fullSubevent(Query q) {
        Sub s = sub(q.needLong("id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("title", str(s.event, "title"));
        o.addProperty("description", str(s.event, "description"));
        o.addProperty("date", format(s.date));
        o.addProperty("age", s.event.get("age").getAsInt());
        o.addProperty("type", s.event.get("type").getAsInt());
        o.addProperty("image", str(s.event, "image"));
        o.addProperty("link", "http://tickets.example/events/" + id(s.event));
        o.addProperty("eticket_only", false);
        o.addProperty("eticket_possible", s.event.get("eticket_possible").getAsBoolean());
        o.addProperty("has_offer", cat.has("offer"));
        o.add("event", event(s.event, eventSubs.get(id(s.event))));
        o.add("venue", venue(s.venue, true));
        JsonArray list = new JsonArray();
        for (Sector sector : s.sectors) {
            JsonObject so = new JsonObject();
            so.addProperty("id", sector.id);
            so.addProperty("title", sector.title);
            so.addProperty("admission", sector.admission);
            so.addProperty("count", free(sector));
            so.addProperty("min_price", Collections.min(sector.prices()));
            so.addProperty("max_price", Collections.max(sector.prices()));
            list.add(so);
        }
        o.add("sectors", list);
        return wire(FullSubeventModel.class, o);
    }

    JsonElement sectorWithPlaces(Query q) {
        Sector sector = sector(sub(q.needLong("subevent_id")), q.needLong("sector_id"));
        Order mine = orders.get(q.str("user_session"));
        JsonObject o = new JsonObject();
        o.addProperty("id", sector.id);
        o.addProperty("title", sector.title);
        JsonArray places = new JsonArray();
        for (long p = sector.id * 1000 + 1; sector.hasPlace(p); p++) {
            JsonObject po = new JsonObject();
            po.addProperty("id", p);
            po.addProperty("r", String.valueOf(sector.row(p)));
            po.addProperty("n", String.valueOf(sector.seat(p)));
            po.addProperty("x", sector.seat(p));
            po.addProperty("y", sector.row(p));
            po.addProperty("s", taken(sector, p) ? 1 : 0);
            po.addProperty("m", mine != null && holds(mine, p));
            po.addProperty("p", sector.priceOf(p));
            places.add(po);
        }
        o.add("content", places);
        return wire(SectorWithPlacesModel.class, o);
    }

    JsonElement sliders(Query q) {
        Long region = regionOf(q);
        JsonArray out = new JsonArray();
        for (JsonObject sl : objects(cat, "sliders")) {
            Sub s = subs.get(sl.get("subevent_id").getAsLong());
            if (s == null || region != null && s.region() != region) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", id(sl));
            o.addProperty("title", str(sl, "title"));
            o.addProperty("str_date", new SimpleDateFormat("d MMMM", new Locale("ru")).format(s.date));
            o.addProperty("str_time", new SimpleDateFormat("HH:mm", Locale.US).format(s.date));
            o.addProperty("date", s.date.getTime());
            o.addProperty("slide", str(sl, "slide"));
            o.add("event", pick(s.event, "id", "title", "eticket_possible"));
            o.add("venue", venue(s.venue, true));
            out.add(o);
        }
        return wire(SliderModel.class, out);
    }

    JsonElement venues(Query q) {
        Long region = q.lng("region_id"), id = q.lng("id");
        String fields = q.str("fields");
        JsonArray out = new JsonArray();
        for (JsonObject v : venues.values()) {
            if ((region == null || v.get("region_id").getAsLong() == region) && (id == null || id(v) == id)) {
                JsonObject o = venue(v, false);
                for (String f : new String[]{"address", "google_address"}) {
                    if (fields != null && fields.contains(f)) o.addProperty(f, str(v, f));
                }
                out.add(o);
            }
        }
        return wire(VenueModel.class, out);
    }

    JsonElement regions() {
        JsonArray out = new JsonArray();
        for (long id : regions.keySet()) out.add(region(id));
        return wire(RegionModel.class, out);
    }

    JsonElement metroLines(Query q) {
        long region = q.needLong("region_id");
        JsonArray out = new JsonArray();
        for (JsonObject l : lines.values()) {
            if (lineRegion.get(id(l)) == region) out.add(pick(l, "id", "title", "rgb_color"));
        }
        return wire(MetroLineModel.class, out);
    }

    JsonElement stations(Query q) {
        Long line = q.lng("line_id"), region = q.lng("region_id");
        JsonArray out = new JsonArray();
        for (long s : stations.keySet()) {
            long l = stationLine.get(s);
            if ((line == null || l == line) && (region == null || lineRegion.get(l).equals(region))) out.add(station(s));
        }
        return wire(StationModel.class, out);
    }

    JsonElement desks(Query q) {
        Long region = q.lng("region_id"), option = q.lng("saleoption_id");
        JsonArray out = new JsonArray();
        for (JsonObject d : objects(cat, "desks")) {
            if ((region == null || d.get("region_id").getAsLong() == region)
                    && (option == null || d.get("saleoption_id").getAsLong() == option)
                    && flag(q, d, "accept_cards") && flag(q, d, "eticket_possible") && flag(q, d, "bso_possible")) {
                out.add(desk(d));
            }
        }
        return wire(DeskModel.class, out);
    }

    JsonElement saleOptions() {
        JsonArray out = new JsonArray();
        for (JsonObject o : saleOptions.values()) out.add(pick(o, "id", "title"));
        return wire(SaleOptionModel.class, out);
    }

    JsonElement frontends() {
        JsonArray out = new JsonArray();
        for (JsonObject f : objects(cat, "frontends")) {
            JsonObject o = pick(f, "id", "region_id", "domain", "title", "session");
            long region = f.get("region_id").getAsLong();
            o.addProperty("events_count", events.values().stream().filter(e -> inRegion(e, region)).count());
            out.add(o);
        }
        return wire(FrontendModel.class, out);
    }

    JsonElement offer() {
        return new JsonPrimitive(str(cat, "offer"));
    }

    // ---- cart ----

    JsonElement cart(Query q) {
        return basket(order(q));
    }

    JsonElement cartAdd(Query q) {
        Order o = order(q);
        Sector sector = sector(sub(q.needLong("subevent_id")), q.needLong("sector_id"));
        int max = cat.get("max_tickets").getAsInt();
        long mine = o.cart.stream().filter(t -> t.sector.sub == sector.sub).count();
        List<Long> places = new ArrayList<>();
        int count;
        Long ticketId = q.lng("ticket_id");
        if (ticketId != null) {
            if (!sector.hasPlace(ticketId)) throw new Fail(ApiException.NOT_FOUND, "Место не найдено");
            count = 1;
            places.add(ticketId);
        } else {
            count = (int) q.needLong("count");
            long price = q.needLong("price");
            if (count <= 0) throw new Fail(ApiException.DATA_IS_INVALID, "Неверное количество билетов");
            if (!sector.prices().contains((int) price)) throw new Fail(ApiException.WRONG_AMOUNT, "Неверная цена билета");
            if (!sector.admission) {
                for (long p = sector.id * 1000 + 1; sector.hasPlace(p) && places.size() < count; p++) {
                    if (sector.priceOf(p) == price && !taken(sector, p)) places.add(p);
                }
            }
        }
        if (mine + count > max) {
            throw new Fail(GlobalConstants.ErrorCode.TICKETS_MORE_THEN_MAX,
                    "Можно заказать не более " + max + " билетов на одно мероприятие");
        }
        boolean enough = sector.admission ? free(sector) >= count
                : places.size() == count && places.stream().noneMatch(p -> taken(sector, p));
        if (!enough) {
            throw new Fail(GlobalConstants.ErrorCode.TICKET_LESS_THEN_NEEDED,
                    ticketId != null ? "Место уже занято" : "Недостаточно свободных билетов");
        }
        if (o.cart.isEmpty()) o.ttl = format(new Date(System.currentTimeMillis() + TTL_MINUTES * 60_000L));
        for (int i = 0; i < count; i++) {
            Ticket t = new Ticket();
            t.sector = sector;
            t.place = sector.admission ? 0 : places.get(i);
            t.id = sector.admission ? nextTicketId++ : t.place;
            t.price = sector.admission ? sector.price : sector.priceOf(t.place);
            t.commission = t.price * cat.get("commission_percent").getAsInt() / 100;
            o.cart.add(t);
        }
        return basket(o);
    }

    JsonElement cartRemove(Query q) {
        Order o = order(q);
        long id = q.needLong("ticket_id");
        if (!o.cart.removeIf(t -> t.id == id)) throw new Fail(ApiException.NOT_FOUND, "Билет не найден в корзине");
        if (o.cart.isEmpty()) o.ttl = null;
        return basket(o);
    }

    JsonElement cartClear(Query q) {
        Order o = order(q);
        o.cart.clear();
        o.ttl = null;
        return new JsonPrimitive(true);
    }

    JsonElement cartDesks(Query q) {
        Order o = order(q);
        Set<Long> regionIds = new HashSet<>();
        for (Ticket t : o.cart) regionIds.add(t.sector.sub.region());
        Long frontendRegion = regionOf(q);
        if (regionIds.isEmpty() && frontendRegion != null) regionIds.add(frontendRegion);
        JsonArray out = new JsonArray();
        for (JsonObject option : saleOptions.values()) {
            JsonArray list = new JsonArray();
            for (JsonObject d : objects(cat, "desks")) {
                if (d.get("saleoption_id").getAsLong() == id(option)
                        && (regionIds.isEmpty() || regionIds.contains(d.get("region_id").getAsLong()))) list.add(desk(d));
            }
            if (list.size() == 0) continue;
            JsonObject oo = pick(option, "id", "title");
            oo.add("desks", list);
            out.add(oo);
        }
        return wire(OrderOptionModel.class, out);
    }

    // ---- order ----

    JsonElement setContacts(Query q) {
        Order o = order(q);
        String name = q.need("name"), email = q.need("email");
        if (!email.contains("@")) throw new Fail(ApiException.DATA_IS_INVALID, "Неверный адрес электронной почты");
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("email", email);
        c.addProperty("phone", q.str("phone"));
        o.contacts = c;
        return wire(ContactDataModel.class, c);
    }

    JsonElement setDelivery(Query q) {
        Order o = order(q);
        JsonObject d = new JsonObject();
        d.addProperty("address", q.need("address"));
        d.addProperty("date", q.str("date"));
        Long region = q.lng("region_id"), station = q.lng("station_id");
        if (region != null && !regions.containsKey(region)) throw new Fail(ApiException.NOT_FOUND, "Регион не найден");
        if (station != null && !stations.containsKey(station)) throw new Fail(ApiException.NOT_FOUND, "Станция не найдена");
        d.addProperty("region_id", region);
        d.addProperty("station_id", station);
        o.delivery = d;
        return wire(DeliveryModel.class, d);
    }

    JsonElement typesOfSale(Query q, boolean set) {
        Order o = order(q);
        boolean eticket = eticketPossible(o);
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject t : objects(cat, "types_of_sale")) {
            if (eticket || id(t) != GlobalConstants.DELIVERY_TYPE_ID.ETICKET) types.add(t);
        }
        if (set) o.saleType = choose(types, q.needLong("id"), "Способ получения недоступен");
        return wire(TypeOfSaleModel.class, selectable(types, o.saleType));
    }

    JsonElement typesOfPayment(Query q, boolean set) {
        Order o = order(q);
        List<JsonObject> types = objects(cat, "types_of_payment");
        if (set) o.paymentType = choose(types, q.needLong("id"), "Способ оплаты недоступен");
        return wire(TypeOfPaymentModel.class, selectable(types, o.paymentType));
    }

    JsonElement finish(Query q) {
        Order o = order(q);
        if (o.cart.isEmpty()) throw new Fail(ApiException.ERROR_ORDER, "Корзина пуста");
        if (o.contacts == null) throw new Fail(ApiException.ERROR_ORDER, "Не указаны контактные данные");
        if (o.saleType != null && o.saleType == GlobalConstants.DELIVERY_TYPE_ID.COURIER && o.delivery == null) {
            throw new Fail(ApiException.ERROR_ORDER, "Не указан адрес доставки");
        }
        for (Ticket t : o.cart) {
            if (t.sector.admission) t.sector.soldCount++;
            else t.sector.sold.add(t.place);
        }
        long id = nextOrderId++;
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        if (o.paymentType != null && o.paymentType == GlobalConstants.PAYMENT_TYPE_ID.BANK_CARD_ONLINE) {
            f.addProperty("payment_url", endpoint + "/pay?order_id=" + id);
        }
        JsonObject done = new JsonObject();
        done.addProperty("tickets", o.cart.size());
        done.addProperty("sale_type", o.saleType);
        done.addProperty("payment_type", o.paymentType);
        done.add("contacts", o.contacts);
        done.add("delivery", o.delivery);
        finished.put(id, done);
        o.cart.clear();
        o.ttl = null;
        o.delivery = null;
        o.saleType = null;
        o.paymentType = null;
        return wire(FinishOrderModel.class, f);
    }

    // ---- users ----

    JsonElement signUp(Query q) {
        String email = q.need("email"), password = q.need("password");
        if (users.containsKey(lower(email))) {
            throw new Fail(ApiException.DATA_IS_INVALID, "Пользователь с таким e-mail уже зарегистрирован");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", nextUserId++);
        u.addProperty("email", email);
        u.addProperty("password", password);
        for (String k : new String[]{"name", "phone", "city", "address", "user_session"}) u.addProperty(k, q.str(k));
        Long region = q.lng("region_id");
        u.addProperty("region_id", region == null ? GlobalConstants.DEFAULT_REGION_ID : region);
        users.put(lower(email), u);
        return new JsonPrimitive("Регистрация прошла успешно");
    }

    JsonElement signIn(Query q) {
        JsonObject u = user(q);
        String session = q.str("user_session");
        u.addProperty("user_session", session != null ? session : newSession());
        return u.get("user_session");
    }

    JsonElement profile(Query q) {
        JsonObject u = user(q);
        JsonObject p = (JsonObject) wire(ProfileModel.class, pick(u, "id", "name", "user_session", "region_id", "address", "email"));
        // the phone only when the user gave one
        if (str(u, "phone") != null) p.add("phone", u.get("phone"));
        return p;
    }

    JsonElement resetPassword(Query q) {
        JsonObject u = users.get(lower(q.need("login")));
        if (u == null) throw new Fail(ApiException.INCORRECT_ACCOUNT, "Пользователь с таким e-mail не найден");
        u.addProperty("password", String.format(Locale.US, "%06d", random.nextInt(1_000_000)));
        return new JsonPrimitive("Новый пароль отправлен на " + str(u, "email"));
    }

    JsonElement updateProfile(Query q) {
        JsonObject u = user(q);
        Long region = q.lng("region_id");
        if (region != null && !regions.containsKey(region)) throw new Fail(ApiException.NOT_FOUND, "Регион не найден");
        for (String k : new String[]{"name", "phone", "address"}) if (q.str(k) != null) u.addProperty(k, q.str(k));
        if (region != null) u.addProperty("region_id", region);
        if (q.str("new_password") != null) u.addProperty("password", q.str("new_password"));
        return new JsonPrimitive("ok");
    }

    JsonElement newUserSession() {
        return new JsonPrimitive(newSession());
    }

    JsonElement subRegions(Query q) {
        JsonObject r = regions.get(q.needLong("region_id"));
        JsonArray out = new JsonArray();
        if (r != null) {
            for (JsonObject s : objects(r, "sub_regions")) {
                JsonObject o = pick(s, "id", "title");
                o.addProperty("region_id", id(r));
                out.add(o);
            }
        }
        return wire(SubRegionNetworkEntity.class, out);
    }

    /** A finished order as the server took it: tickets, sale and payment types, contacts, delivery. */
    JsonObject finished(long id) {
        return finished.get(id);
    }

    /** The stored password of a login (a reset sends the new one by mail, which tests cannot read). */
    String password(String login) {
        JsonObject u = users.get(lower(login));
        return u == null ? null : str(u, "password");
    }

    // ---- helpers ----

    private JsonObject user(Query q) {
        String login = q.str("login"), password = q.str("password");
        if (login == null || password == null) throw new Fail(ApiException.PASSWPORD_IS_NEEDED, "Укажите e-mail и пароль");
        JsonObject u = users.get(lower(login));
        if (u == null || !password.equals(str(u, "password"))) throw new Fail(ApiException.INCORRECT_ACCOUNT, "Неверный e-mail или пароль");
        return u;
    }

    private String newSession() {
        return GlobalConstants.SESSION_COMPANY_PRFIX + UUID.randomUUID().toString().replace("-", "");
    }

    private Order order(Query q) {
        String session = q.str("user_session");
        if (session == null) throw new Fail(ApiException.INCORRECT_SESSION, "Не указана сессия пользователя");
        return orders.computeIfAbsent(session, k -> new Order());
    }

    private JsonObject basket(Order o) {
        JsonObject b = new JsonObject();
        b.addProperty("count", o.cart.size());
        int tickets = 0, commission = 0;
        Map<Sub, Map<Sector, List<Ticket>>> grouped = new LinkedHashMap<>();
        for (Ticket t : o.cart) {
            tickets += t.price;
            commission += t.commission;
            grouped.computeIfAbsent(t.sector.sub, k -> new LinkedHashMap<>())
                    .computeIfAbsent(t.sector, k -> new ArrayList<>()).add(t);
        }
        int delivery = 0;
        for (JsonObject t : objects(cat, "types_of_sale")) {
            if (!o.cart.isEmpty() && o.saleType != null && id(t) == o.saleType) delivery = t.get("price").getAsInt();
        }
        JsonObject amount = new JsonObject();
        amount.addProperty("tickets", tickets);
        amount.addProperty("commission", commission);
        amount.addProperty("delivery", delivery);
        amount.addProperty("total", tickets + commission + delivery);
        b.add("amount", amount);
        b.addProperty("eticket_possible", eticketPossible(o));
        b.addProperty("ttl", o.ttl);
        JsonArray list = new JsonArray();
        for (Map.Entry<Sub, Map<Sector, List<Ticket>>> e : grouped.entrySet()) {
            JsonObject s = subevent(e.getKey());
            s.addProperty("count", e.getValue().values().stream().mapToInt(List::size).sum());
            s.add("event", pick(e.getKey().event, "id", "title", "eticket_possible"));
            JsonArray sectorList = new JsonArray();
            for (Map.Entry<Sector, List<Ticket>> se : e.getValue().entrySet()) {
                JsonObject so = new JsonObject();
                so.addProperty("id", se.getKey().id);
                so.addProperty("title", se.getKey().title);
                so.addProperty("admission", se.getKey().admission);
                JsonArray ts = new JsonArray();
                for (Ticket t : se.getValue()) {
                    JsonObject to = new JsonObject();
                    to.addProperty("ticket_id", t.id);
                    to.addProperty("seat_id", t.place);
                    if (!se.getKey().admission) {
                        to.addProperty("row", String.valueOf(se.getKey().row(t.place)));
                        to.addProperty("seat", String.valueOf(se.getKey().seat(t.place)));
                    }
                    to.addProperty("price", t.price);
                    to.addProperty("commission", t.commission);
                    to.addProperty("ttl", o.ttl);
                    ts.add(to);
                }
                so.add("tickets", ts);
                sectorList.add(so);
            }
            s.add("sectors", sectorList);
            list.add(s);
        }
        b.add("subevents", list);
        for (JsonElement t : selectable(objects(cat, "types_of_sale"), o.saleType)) {
            if (t.getAsJsonObject().get("selected").getAsBoolean()) b.add("typeofsale", t);
        }
        for (JsonElement t : selectable(objects(cat, "types_of_payment"), o.paymentType)) {
            if (t.getAsJsonObject().get("selected").getAsBoolean()) b.add("typeofpayment", t);
        }
        return (JsonObject) wire(BasketModel.class, b);
    }

    private boolean eticketPossible(Order o) {
        return !o.cart.isEmpty() && o.cart.stream().allMatch(t -> t.sector.sub.event.get("eticket_possible").getAsBoolean());
    }

    private static long choose(List<JsonObject> types, long id, String message) {
        for (JsonObject t : types) if (id(t) == id) return id;
        throw new Fail(ApiException.DATA_IS_INVALID, message);
    }

    private static JsonArray selectable(List<JsonObject> types, Long selectedId) {
        JsonArray out = new JsonArray();
        for (JsonObject t : types) {
            JsonObject o = pick(t, "id", "title");
            o.addProperty("selected", selectedId != null && id(t) == selectedId);
            out.add(o);
        }
        return out;
    }

    private Sub sub(long id) {
        Sub s = subs.get(id);
        if (s == null) throw new Fail(ApiException.NOT_FOUND, "Мероприятие не найдено");
        return s;
    }

    private Sector sector(Sub sub, long id) {
        Sector s = sectors.get(id);
        if (s == null || s.sub != sub) throw new Fail(ApiException.NOT_FOUND, "Сектор не найден");
        return s;
    }

    private boolean holds(Order o, long place) {
        for (Ticket t : o.cart) if (t.place == place) return true;
        return false;
    }

    private boolean taken(Sector sector, long place) {
        if (sector.sold.contains(place)) return true;
        for (Order o : orders.values()) if (holds(o, place)) return true;
        return false;
    }

    private int free(Sector sector) {
        int held = 0;
        for (Order o : orders.values()) for (Ticket t : o.cart) if (t.sector == sector) held++;
        return sector.capacity - held - (sector.admission ? sector.soldCount : sector.sold.size());
    }

    private Long regionOf(Query q) {
        for (JsonObject f : objects(cat, "frontends")) {
            if (str(f, "session").equals(q.str("session"))) return f.get("region_id").getAsLong();
        }
        return null;
    }

    private boolean inRegion(JsonObject event, Long region) {
        return region == null || eventSubs.get(id(event)).stream().anyMatch(s -> s.region() == region);
    }

    private static boolean flag(Query q, JsonObject d, String key) {
        Boolean wanted = q.bool(key);
        return wanted == null || wanted == d.get(key).getAsBoolean();
    }

    private JsonObject event(JsonObject e, List<Sub> list) {
        JsonObject o = pick(e, "id", "title", "description", "eticket_possible");
        JsonArray cs = new JsonArray();
        for (long c : ids(e, "categories")) cs.add(category(categories.get(c)));
        o.add("categories", cs);
        JsonArray ss = new JsonArray();
        for (Sub s : list) ss.add(subevent(s));
        o.add("subevents", ss);
        JsonArray ts = new JsonArray();
        for (long t : ids(e, "tags")) ts.add(tag(t));
        o.add("tags", ts);
        return o;
    }

    private JsonObject subevent(Sub s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("title", str(s.event, "title"));
        o.addProperty("date", format(s.date));
        // an end date marks an open-dated subevent ("until ..."): only one that runs for days has it
        if (s.end.getTime() - s.date.getTime() >= 24 * 3600_000L) o.addProperty("end_date", format(s.end));
        o.addProperty("count", s.sectors.stream().mapToInt(this::free).sum());
        o.addProperty("image", str(s.event, "image"));
        o.addProperty("min_price", s.sectors.stream().mapToInt(x -> Collections.min(x.prices())).min().orElse(0));
        o.addProperty("max_price", s.sectors.stream().mapToInt(x -> Collections.max(x.prices())).max().orElse(0));
        o.add("venue", venue(s.venue, true));
        return o;
    }

    private static JsonObject venue(JsonObject v, boolean full) {
        return full ? pick(v, "id", "title", "alias", "type", "image", "address", "google_address")
                : pick(v, "id", "title", "alias", "type", "image");
    }

    private static JsonObject category(JsonObject c) {
        return pick(c, "id", "title", "alias");
    }

    private JsonObject tag(long id) {
        JsonObject o = pick(tags.get(id), "id", "title", "alias");
        for (JsonObject g : objects(cat, "tag_groups")) {
            if (id(g) == tagGroup.get(id)) o.add("tag_type", pick(g, "id", "title", "alias"));
        }
        return o;
    }

    private JsonObject region(long id) {
        return pick(regions.get(id), "id", "title");
    }

    private JsonObject station(long id) {
        JsonObject o = pick(stations.get(id), "id", "title");
        o.addProperty("line_id", stationLine.get(id));
        return o;
    }

    private JsonObject desk(JsonObject d) {
        JsonObject o = pick(d, "id", "title", "google_maps", "work_hours", "address", "phone",
                "accept_payment", "accept_cards", "eticket_possible", "bso_possible");
        o.add("region", region(d.get("region_id").getAsLong()));
        o.add("saleoption", pick(saleOptions.get(d.get("saleoption_id").getAsLong()), "id", "title"));
        JsonArray st = new JsonArray();
        for (long s : ids(d, "stations")) st.add(station(s));
        o.add("metro_station", st);
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k));
        return o;
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static Set<Long> ids(JsonObject o, String key) {
        Set<Long> out = new LinkedHashSet<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsLong());
        return out;
    }

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String lower(String s) {
        return s.toLowerCase(new Locale("ru"));
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);
    }
}
