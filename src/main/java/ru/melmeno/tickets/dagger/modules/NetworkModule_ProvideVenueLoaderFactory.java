/*
 * Supplies a VenueLoader to Dagger by pulling a VenuesRestLoader, VenueWorker, SessionProvider and
 * DaoSession from their providers and passing them to NetworkModule.provideVenueLoader. The module
 * and the four providers are fixed at construction. Each get() call asks every provider again and
 * calls the module method anew, so any reuse of instances comes from the providers or the module,
 * not from this class.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.VenueLoader;
import ru.melmeno.tickets.network.rest.VenuesRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideVenueLoaderFactory implements Factory<VenueLoader> {
  private final NetworkModule module;
  private final Provider<VenuesRestLoader> venuesRestLoaderProvider;
  private final Provider<VenueWorker> venueWorkerProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<DaoSession> daoSessionProvider;

  public NetworkModule_ProvideVenueLoaderFactory(
      NetworkModule module,
      Provider<VenuesRestLoader> venuesRestLoaderProvider,
      Provider<VenueWorker> venueWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {  
    // These null checks are Java assert statements, so they run only when assertions are enabled.
    // Otherwise a null argument is stored here and fails later, inside get().
    assert module != null;
    this.module = module;
    assert venuesRestLoaderProvider != null;
    this.venuesRestLoaderProvider = venuesRestLoaderProvider;
    assert venueWorkerProvider != null;
    this.venueWorkerProvider = venueWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public VenueLoader get() {
    VenueLoader provided =
        module.provideVenueLoader(
            venuesRestLoaderProvider.get(),
            venueWorkerProvider.get(),
            sessionProvider.get(),
            daoSessionProvider.get());
    // A null from the module method becomes a NullPointerException here, so a caller of get()
    // never receives null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Builds the same object as the constructor and adds no caching of its own.
   */
  public static Factory<VenueLoader> create(
      NetworkModule module,
      Provider<VenuesRestLoader> venuesRestLoaderProvider,
      Provider<VenueWorker> venueWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {  
    return new NetworkModule_ProvideVenueLoaderFactory(
        module,
        venuesRestLoaderProvider,
        venueWorkerProvider,
        sessionProvider,
        daoSessionProvider);
  }
}
