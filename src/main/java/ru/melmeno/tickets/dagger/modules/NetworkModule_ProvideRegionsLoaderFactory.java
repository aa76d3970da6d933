/*
 * Builds a RegionsLoader from a RestAdapter, a RegionRestLoader, a RegionWorker, a SessionProvider
 * and a DaoSession, each fetched from its provider inside get and passed to
 * NetworkModule.provideRegionsLoader. It takes both a RestAdapter and a RegionRestLoader, so one
 * get resolves two network-layer dependencies of different types. The constructor only stores the
 * module and five providers; every get repeats the lookups and the module call, with no caching,
 * and rejects a null result.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.RegionsLoader;
import ru.melmeno.tickets.network.rest.RegionRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideRegionsLoaderFactory implements Factory<RegionsLoader> {
  private final NetworkModule module;
  private final Provider<RestAdapter> retrofitProvider;
  private final Provider<RegionRestLoader> restLoaderProvider;
  private final Provider<RegionWorker> regionWorkerProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<DaoSession> daoSessionProvider;

  public NetworkModule_ProvideRegionsLoaderFactory(NetworkModule module,
      Provider<RestAdapter> retrofitProvider,
      Provider<RegionRestLoader> restLoaderProvider,
      Provider<RegionWorker> regionWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {
    // These asserts run only when the JVM has assertions enabled; without them a null module or
    // provider is kept and causes a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert restLoaderProvider != null;
    this.restLoaderProvider = restLoaderProvider;
    assert regionWorkerProvider != null;
    this.regionWorkerProvider = regionWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override public RegionsLoader get() {
    RegionsLoader result =
        module.provideRegionsLoader(retrofitProvider.get(), restLoaderProvider.get(), regionWorkerProvider.get(), sessionProvider.get(), daoSessionProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RegionsLoader> create(NetworkModule module,
      Provider<RestAdapter> retrofitProvider,
      Provider<RegionRestLoader> restLoaderProvider,
      Provider<RegionWorker> regionWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new NetworkModule_ProvideRegionsLoaderFactory(module, retrofitProvider, restLoaderProvider, regionWorkerProvider, sessionProvider, daoSessionProvider);
  }
}
