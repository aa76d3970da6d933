// Stand-in for the app's ticket server, which can't be had here: serves the v4 and v3 (jtransport)
// calls of network/rest/api/*/contract on the loopback interface, in the {"code", "message"} envelope.
package ru.melmeno.tickets.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.network.rest.api.v4.ApiException;

public final class StubServer {

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final String endpoint;
    private final StubState state;
    private final java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();

    private StubServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        String host = loopback.getHostAddress();
        endpoint = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort();
        state = new StubState(endpoint);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Serves on the loopback interface; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub server on port " + port, e);
        }
    }

    public String endpoint() {
        return endpoint;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The current password of a registered login, e.g. the one a password reset "mailed". */
    public String password(String login) {
        synchronized (state) {
            return state.password(login);
        }
    }

    /** A finished order (tickets, sale_type, payment_type, contacts, delivery), or null. */
    public JsonObject order(long id) {
        synchronized (state) {
            return state.finished(id);
        }
    }

    /** How many requests have come in so far. */
    public int requests() {
        return requests.get();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Ticket server stand-in at " + server.endpoint());
        new CountDownLatch(1).await();
    }

    private JsonElement dispatch(String path, StubState.Query q) {
        switch (path) {
            case "/v4/events/list": return state.events(q);
            case "/v4/categories/list": return state.categories(q);
            case "/v4/tags/groups/list": return state.tags(q);
            case "/v4/subevents/description/get": return state.description(q);
            case "/v4/subevents/get": return state.fullSubevent(q);
            case "/v4/sectors/get": return state.sectorWithPlaces(q);
            case "/v4/sliders/list": return state.sliders(q);
            case "/v4/venues/list": return state.venues(q);
            case "/v4/regions/list": return state.regions();
            case "/v4/regions/metro/lines/list": return state.metroLines(q);
            case "/v4/regions/metro/stations/list": return state.stations(q);
            case "/v4/desks/list": return state.desks(q);
            case "/v4/desks/saleoptions/list": return state.saleOptions();
            case "/v4/frontends/regional/list": return state.frontends();
            case "/v4/cart/get": return state.cart(q);
            case "/v4/cart/add": return state.cartAdd(q);
            case "/v4/cart/remove": return state.cartRemove(q);
            case "/v4/cart/clear": return state.cartClear(q);
            case "/v4/cart/desks/list": return state.cartDesks(q);
            case "/v4/order/contacts/set": return state.setContacts(q);
            case "/v4/order/delivery/set": return state.setDelivery(q);
            case "/v4/order/typeofsales/get": return state.typesOfSale(q, false);
            case "/v4/order/typeofsales/set": return state.typesOfSale(q, true);
            case "/v4/order/typeofpayments/get": return state.typesOfPayment(q, false);
            case "/v4/order/typeofpayments/set": return state.typesOfPayment(q, true);
            case "/v4/order/finish": return state.finish(q);
            case "/v4/offers/get": return state.offer();
            case "/jtransport/partner/user_signup": return state.signUp(q);
            case "/jtransport/partner/user_signin": return state.signIn(q);
            case "/jtransport/partner/user_get_profile": return state.profile(q);
            case "/jtransport/partner/user_reset_password": return state.resetPassword(q);
            case "/jtransport/partner/user_update_profile": return state.updateProfile(q);
            case "/jtransport/partner/generate_user_session": return state.newUserSession();
            case "/jtransport/partner/get_sub_regions": return state.subRegions(q);
            default: return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.incrementAndGet();
        String type = "application/json; charset=utf-8";
        int status = 200;
        JsonObject envelope = new JsonObject();
        String body;
        try {
            if ("/pay".equals(path)) {
                // the payment page a card order is sent to
                type = "text/html; charset=utf-8";
                body = "<html><body>Оплата заказа " + new StubState.Query(exchange.getRequestURI().getRawQuery()).str("order_id")
                        + "</body></html>";
            } else {
                JsonElement payload;
                synchronized (state) {
                    payload = dispatch(path, new StubState.Query(exchange.getRequestURI().getRawQuery()));
                }
                if (payload == null) {
                    status = 404;
                    envelope.addProperty("code", ApiException.NOT_FOUND);
                    envelope.addProperty("message", "Метод не найден: " + path);
                } else {
                    envelope.addProperty("code", GlobalConstants.ErrorCode.SUCCESS);
                    envelope.add("message", payload);
                }
                body = envelope.toString();
            }
        } catch (StubState.Fail f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("message", f.getMessage());
            body = envelope.toString();
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            envelope.addProperty("code", ApiException.UNHANDLED_EXCEPTION);
            envelope.addProperty("message", String.valueOf(e));
            body = envelope.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
