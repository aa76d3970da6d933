/*
 * Creates a FrontendRestLoader by asking its three providers for a RestAdapter, a SessionProvider
 * and a Gson and passing them, in that order, to NetworkModule.provideFrontendRestLoader. No
 * instance is kept, so each get call yields whatever the module method returns for that call.
 */
package ru.melmeno.tickets.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import ru.melmeno.tickets.network.rest.FrontendRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideFrontendRestLoaderFactory implements Factory<FrontendRestLoader> {
  private final NetworkModule module;
  private final Provider<RestAdapter> restAdapterProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideFrontendRestLoaderFactory(NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {
    // Enforced only under enabled assertions; otherwise the constructor accepts nulls, which then
    // fail when get uses them.
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override public FrontendRestLoader get() {
    FrontendRestLoader result =
        module.provideFrontendRestLoader(restAdapterProvider.get(), sessionProvider.get(), gsonProvider.get());
    // Turns a null return from the module method into a NullPointerException instead of passing it
    // on to the caller.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<FrontendRestLoader> create(NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideFrontendRestLoaderFactory(module, restAdapterProvider, sessionProvider, gsonProvider);
  }
}
