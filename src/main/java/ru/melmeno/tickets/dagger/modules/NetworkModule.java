/*
 * Builds the networking part of the Dagger graph. One shared RestAdapter, carrying a User-Agent
 * interceptor and the injected Gson converter, creates a Retrofit proxy for each API contract.
 * Each proxy is wrapped in a @V4-qualified rest loader. The higher-level loaders then combine
 * those rest loaders with database workers, the SessionProvider and the DaoSession. Only the
 * interceptor and the adapter are singletons, so every other binding here is rebuilt on each
 * injection. Gson, SessionProvider, DaoSession and the workers are not provided here and must be
 * bound by the included modules or elsewhere in the component.
 */
package ru.melmeno.tickets.dagger.modules;

import android.os.Build;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

import ru.melmeno.tickets.dagger.annotations.V4;
import ru.melmeno.tickets.database.CashDesksWorker;
import ru.melmeno.tickets.database.CategoryWorker;
import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.database.MetroWorker;
import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.network.CashDesksLoader;
import ru.melmeno.tickets.network.CategoryLoader;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.network.FrontendLoader;
import ru.melmeno.tickets.network.MetroLoader;
import ru.melmeno.tickets.network.OrderLoader;
import ru.melmeno.tickets.network.ProfileLoader;
import ru.melmeno.tickets.network.RegionsLoader;
import ru.melmeno.tickets.network.VenueLoader;
import ru.melmeno.tickets.network.rest.BasketRestLoader;
import ru.melmeno.tickets.network.rest.CashDesksRestLoader;
import ru.melmeno.tickets.network.rest.EventRestLoader;
import ru.melmeno.tickets.network.rest.FrontendRestLoader;
import ru.melmeno.tickets.network.rest.OrderRestLoader;
import ru.melmeno.tickets.network.rest.ProfileRestLoader;
import ru.melmeno.tickets.network.rest.RegionRestLoader;
import ru.melmeno.tickets.network.rest.VenuesRestLoader;
import ru.melmeno.tickets.network.rest.api.v4.BasketLoaderV4;
import ru.melmeno.tickets.network.rest.api.v4.CashDeskLoaderV4;
import ru.melmeno.tickets.network.rest.api.v4.EventLoaderV4;
import ru.melmeno.tickets.network.rest.api.v4.FrontendLoaderV4;
import ru.melmeno.tickets.network.rest.api.v4.OrderLoaderV4;
import ru.melmeno.tickets.network.rest.api.v4.ProfileLoaderV4;
import ru.melmeno.tickets.network.rest.api.v4.RegionLoaderV4;
import ru.melmeno.tickets.network.rest.api.v4.VenuesLoaderV4;
import ru.melmeno.tickets.network.rest.api.v4.contract.BasketApi;
import ru.melmeno.tickets.network.rest.api.v4.contract.CashDeskApi;
import ru.melmeno.tickets.network.rest.api.v4.contract.EventsApi;
import ru.melmeno.tickets.network.rest.api.v4.contract.FrontendApi;
import ru.melmeno.tickets.network.rest.api.v4.contract.OrderApi;
import ru.melmeno.tickets.network.rest.api.v4.contract.ProfileApi;
import ru.melmeno.tickets.network.rest.api.v4.contract.RegionApi;
import ru.melmeno.tickets.network.rest.api.v4.contract.VenueApi;
import ru.melmeno.tickets.utils.SessionProvider;

/**
 * Including these modules means any component that installs this one also gets their bindings.
 */
@dagger.Module(includes = {
        CommonModule.class,
        DatabaseModule.class
})
public class NetworkModule {

    // As a singleton, the User-Agent text is built once from the static Build fields. For example,
    // SDK_INT 23 and MODEL X give "Android version: 23, Device model: X (...)". The version labels
    // are fixed text and must be edited here by hand.
    @Provides
    @Singleton
    RequestInterceptor provideInterceptor() {
        // Sent as User-Agent so the backend can identify app and device
        final String appInfo = "Application name: example-android, Android version: " + Build.VERSION.SDK_INT
                + ", Device model: " + Build.MODEL + " (" + Build.PRODUCT
                + "), App version name: 3.0.1, App version code: 18, App flavor: , Build type: release";
        // The anonymous interceptor captures appInfo, so every request sent through the adapter
        // carries the same header value without rebuilding the string.
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("User-Agent", appInfo);
            }
        };
    }

    // This is the single adapter that every rest loader below uses to create its API proxy, so the
    // endpoint, interceptor and converter apply to all of them at once.
    @Provides
    @Singleton
    RestAdapter provideRetorfit(Gson gson, RequestInterceptor requestInterceptor) {
        RestAdapter.Builder builder = new RestAdapter.Builder();

        // The endpoint comes from the tickets.api.endpoint system property when it is set, and
        // otherwise from the built-in default. Logging is switched off. Bodies are converted by
        // the same Gson instance the rest loaders receive.
        return builder.setRequestInterceptor(requestInterceptor)
                .setEndpoint(System.getProperty("tickets.api.endpoint", "https://api.service.example"))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setConverter(new GsonConverter(gson)).build();
    }

    // This binding is unscoped, so each injection builds a new BasketLoader. The @V4 qualifier
    // must match the one on provideBasketRestLoader, or Dagger reports a missing binding.
    @Provides
    BasketLoader provideBasketLoader(
            @V4 BasketRestLoader basketRestLoader,
            SessionProvider sessionProvider,
            DaoSession daoSession
    ) {
        return new BasketLoader(basketRestLoader, sessionProvider, daoSession);
    }

    // Requires both the cash-desk and the region rest loaders, plus the metro worker. Its argument
    // order must match the CashDesksLoader constructor.
    @Provides
    CashDesksLoader provideCashDesksLoader(CashDesksWorker cashDesksWorker,
                                           @V4 CashDesksRestLoader cashDesksRestLoader,
                                           @V4 RegionRestLoader regionRestLoader,
                                           MetroWorker metroWorker,
                                           SessionProvider sessionProvider,
                                           DaoSession daoSession) {
        return new CashDesksLoader(cashDesksWorker, cashDesksRestLoader, regionRestLoader, metroWorker, sessionProvider, daoSession);
    }

    // Categories are loaded through the @V4 event rest loader; this module has no separate
    // category rest binding.
    @Provides
    CategoryLoader provideCategoryLoader(@V4 EventRestLoader eventRestLoader, CategoryWorker categoryWorker, SessionProvider sessionProvider, DaoSession daoSession) {
        return new CategoryLoader(eventRestLoader, categoryWorker, sessionProvider, daoSession);
    }

    @Provides
    EventsLoader provideEventsLoader(@V4 EventRestLoader eventRestLoader, EventWorker eventWorker, SessionProvider sessionProvider, DaoSession daoSession, VenueWorker venueWorker) {
        return new EventsLoader(eventRestLoader, eventWorker, sessionProvider, daoSession, venueWorker);
    }

    @Provides
    FrontendLoader provideFrontendLoader(@V4 FrontendRestLoader restLoader,
                                         SessionProvider sessionProvider, DaoSession daoSession) {
        return new FrontendLoader(restLoader, sessionProvider, daoSession);
    }

    @Provides
    MetroLoader provideMetroLoader(MetroWorker metroWorker,
                                   @V4 RegionRestLoader restLoader,
                                   SessionProvider sessionProvider, DaoSession daoSession) {
        return new MetroLoader(metroWorker, restLoader, sessionProvider, daoSession);
    }

    @Provides
    OrderLoader provideOrderLoader(@V4 OrderRestLoader orderRestLoader,
                                   SessionProvider sessionProvider, DaoSession daoSession) {
        return new OrderLoader(orderRestLoader, sessionProvider, daoSession);
    }

    // Unlike most loaders here, ProfileLoader takes the raw RestAdapter rather than a @V4 rest
    // loader, so the qualifier does not decide which API it talks to.
    @Provides
    ProfileLoader provideProfileLoader(RestAdapter restAdapter,
                                       SessionProvider sessionProvider, DaoSession daoSession) {
        return new ProfileLoader(restAdapter, sessionProvider, daoSession);
    }

    // Receives the raw RestAdapter and the @V4 region rest loader together.
    @Provides
    RegionsLoader provideRegionsLoader(RestAdapter restAdapter,
                                       @V4 RegionRestLoader regionRestLoader,
                                       RegionWorker regionWorker,
                                       SessionProvider sessionProvider, DaoSession daoSession) {
        return new RegionsLoader(restAdapter, regionRestLoader, regionWorker, sessionProvider, daoSession);
    }

    @Provides
    VenueLoader provideVenueLoader(@V4 VenuesRestLoader venuesRestLoader, VenueWorker venueWorker, SessionProvider sessionProvider, DaoSession daoSession) {
        return new VenueLoader(venuesRestLoader, venueWorker, sessionProvider, daoSession);
    }

    // Each @V4 rest-loader provider follows the same pattern: create the Retrofit proxy for its
    // contract interface from the shared adapter, then wrap it with the session provider and Gson.
    // None is scoped, so each injection creates a new proxy and a new loader.
    @Provides
    @V4
    EventRestLoader provideEventLoader(RestAdapter restAdapter, SessionProvider sessionProvider, Gson gson) {
        return new EventLoaderV4(restAdapter.create(EventsApi.class), sessionProvider, gson);
    }

    @Provides
    @V4
    VenuesRestLoader provideVenuesRestLoader(RestAdapter restAdapter, SessionProvider sessionProvider, Gson gson) {
        return new VenuesLoaderV4(restAdapter.create(VenueApi.class), sessionProvider, gson);
    }

    // BasketLoaderV4, OrderLoaderV4 and ProfileLoaderV4 take the session provider before the API
    // proxy, while the other V4 loaders take the proxy first. Keep this order when their
    // constructors change.
    @Provides
    @V4
    BasketRestLoader provideBasketRestLoader(RestAdapter restAdapter, SessionProvider sessionProvider, Gson gson) {
        return new BasketLoaderV4(sessionProvider, restAdapter.create(BasketApi.class), gson);
    }

    @Provides
    @V4
    OrderRestLoader provideOrderRestLoader(RestAdapter restAdapter, SessionProvider sessionProvider, Gson gson) {
        return new OrderLoaderV4(sessionProvider, restAdapter.create(OrderApi.class), gson);
    }

    @Provides
    @V4
    RegionRestLoader provideRegioneRestLoader(RestAdapter restAdapter, SessionProvider sessionProvider, Gson gson) {
        return new RegionLoaderV4(restAdapter.create(RegionApi.class), sessionProvider, gson);
    }

    @Provides
    @V4
    CashDesksRestLoader provideCashDesckRestLoader(RestAdapter restAdapter, SessionProvider sessionProvider, Gson gson) {
        return new CashDeskLoaderV4(restAdapter.create(CashDeskApi.class), sessionProvider, gson);
    }

    @Provides
    @V4
    FrontendRestLoader provideFrontendRestLoader(RestAdapter restAdapter, SessionProvider sessionProvider, Gson gson) {
        return new FrontendLoaderV4(restAdapter.create(FrontendApi.class), sessionProvider, gson);
    }

    @Provides
    @V4
    ProfileRestLoader provideProfileRestLoader(RestAdapter restAdapter, SessionProvider sessionProvider, Gson gson) {
        return new ProfileLoaderV4(sessionProvider, restAdapter.create(ProfileApi.class), gson);
    }
}
