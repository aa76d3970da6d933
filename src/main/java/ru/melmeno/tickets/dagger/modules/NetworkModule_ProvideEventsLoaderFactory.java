/*
 * Supplies an EventsLoader by taking one instance each of EventRestLoader, EventWorker,
 * SessionProvider, DaoSession and VenueWorker from their providers and passing them to
 * NetworkModule.provideEventsLoader. The constructor only stores the module and the providers, so
 * no dependency is resolved until get runs. Every get call invokes the module method afresh, with
 * no caching at this level, and a null result is turned into an exception.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.network.rest.EventRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideEventsLoaderFactory implements Factory<EventsLoader> {
  private final NetworkModule module;
  private final Provider<EventRestLoader> eventRestLoaderProvider;
  private final Provider<EventWorker> eventWorkerProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<DaoSession> daoSessionProvider;
  private final Provider<VenueWorker> venueWorkerProvider;

  public NetworkModule_ProvideEventsLoaderFactory(NetworkModule module,
      Provider<EventRestLoader> eventRestLoaderProvider,
      Provider<EventWorker> eventWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<VenueWorker> venueWorkerProvider) {
    // These asserts act only when the JVM runs with assertions enabled; otherwise a null argument
    // is stored as is and shows up as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert eventRestLoaderProvider != null;
    this.eventRestLoaderProvider = eventRestLoaderProvider;
    assert eventWorkerProvider != null;
    this.eventWorkerProvider = eventWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
    assert venueWorkerProvider != null;
    this.venueWorkerProvider = venueWorkerProvider;
  }

  @Override public EventsLoader get() {
    // Java evaluates arguments left to right, so the five providers are asked in parameter order,
    // and an exception from any of them stops the call before provideEventsLoader runs.
    EventsLoader result =
        module.provideEventsLoader(eventRestLoaderProvider.get(), eventWorkerProvider.get(), sessionProvider.get(), daoSessionProvider.get(), venueWorkerProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<EventsLoader> create(NetworkModule module,
      Provider<EventRestLoader> eventRestLoaderProvider,
      Provider<EventWorker> eventWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<VenueWorker> venueWorkerProvider) {
    return new NetworkModule_ProvideEventsLoaderFactory(module, eventRestLoaderProvider, eventWorkerProvider, sessionProvider, daoSessionProvider, venueWorkerProvider);
  }
}
