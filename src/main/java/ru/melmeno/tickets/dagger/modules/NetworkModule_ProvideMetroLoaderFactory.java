/*
 * Builds a MetroLoader from a MetroWorker, a RegionRestLoader, a SessionProvider and a DaoSession,
 * each fetched from its provider only when get is called and then passed to
 * NetworkModule.provideMetroLoader. The constructor does nothing beyond storing the module and the
 * four providers. Get repeats the whole fetch-and-call sequence each time, with no caching, and
 * refuses a null result.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.database.MetroWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.MetroLoader;
import ru.melmeno.tickets.network.rest.RegionRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideMetroLoaderFactory implements Factory<MetroLoader> {
  private final NetworkModule module;
  private final Provider<MetroWorker> metroWorkerProvider;
  private final Provider<RegionRestLoader> restLoaderProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<DaoSession> daoSessionProvider;

  public NetworkModule_ProvideMetroLoaderFactory(NetworkModule module,
      Provider<MetroWorker> metroWorkerProvider,
      Provider<RegionRestLoader> restLoaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {
    // Null checks here run only under enabled assertions; without them a missing provider causes a
    // NullPointerException later, inside get.
    assert module != null;
    this.module = module;
    assert metroWorkerProvider != null;
    this.metroWorkerProvider = metroWorkerProvider;
    assert restLoaderProvider != null;
    this.restLoaderProvider = restLoaderProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override public MetroLoader get() {
    // The providers are queried left to right, metro worker first and DAO session last, so if an
    // earlier one throws, the later ones are never asked.
    MetroLoader result =
        module.provideMetroLoader(metroWorkerProvider.get(), restLoaderProvider.get(), sessionProvider.get(), daoSessionProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<MetroLoader> create(NetworkModule module,
      Provider<MetroWorker> metroWorkerProvider,
      Provider<RegionRestLoader> restLoaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new NetworkModule_ProvideMetroLoaderFactory(module, metroWorkerProvider, restLoaderProvider, sessionProvider, daoSessionProvider);
  }
}
