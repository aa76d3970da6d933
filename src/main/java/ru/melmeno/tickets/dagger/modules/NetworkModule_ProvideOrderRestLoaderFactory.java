/*
 * Creates an OrderRestLoader from a RestAdapter, a SessionProvider and a Gson, obtained from their
 * providers during get and handed in that order to NetworkModule.provideOrderRestLoader.
 * Construction only records the module and providers; all work happens in get, which keeps nothing
 * between calls.
 */
package ru.melmeno.tickets.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import ru.melmeno.tickets.network.rest.OrderRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideOrderRestLoaderFactory implements Factory<OrderRestLoader> {
  private final NetworkModule module;
  private final Provider<RestAdapter> restAdapterProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideOrderRestLoaderFactory(NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {
    // Active only with assertions enabled; without them nulls pass through the constructor and
    // surface later in get.
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override public OrderRestLoader get() {
    OrderRestLoader result =
        module.provideOrderRestLoader(restAdapterProvider.get(), sessionProvider.get(), gsonProvider.get());
    // A null from the module method becomes a NullPointerException here rather than being returned
    // to the caller.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<OrderRestLoader> create(NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideOrderRestLoaderFactory(module, restAdapterProvider, sessionProvider, gsonProvider);
  }
}
