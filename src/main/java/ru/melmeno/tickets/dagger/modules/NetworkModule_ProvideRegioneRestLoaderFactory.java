/*
 * Produces a RegionRestLoader by requesting a RestAdapter, a SessionProvider and a Gson from its
 * providers and passing them to NetworkModule.provideRegioneRestLoader. RegionRestLoader is also a
 * parameter type of provideMetroLoader and provideRegionsLoader. Each get makes a new module call,
 * with no caching at this level.
 */
package ru.melmeno.tickets.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import ru.melmeno.tickets.network.rest.RegionRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideRegioneRestLoaderFactory implements Factory<RegionRestLoader> {
  private final NetworkModule module;
  private final Provider<RestAdapter> restAdapterProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRegioneRestLoaderFactory(NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {
    // Effective only with assertions enabled; otherwise nulls are stored and fail later in get.
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override public RegionRestLoader get() {
    RegionRestLoader result =
        module.provideRegioneRestLoader(restAdapterProvider.get(), sessionProvider.get(), gsonProvider.get());
    // Rejects a null result so callers of get never see null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RegionRestLoader> create(NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRegioneRestLoaderFactory(module, restAdapterProvider, sessionProvider, gsonProvider);
  }
}
