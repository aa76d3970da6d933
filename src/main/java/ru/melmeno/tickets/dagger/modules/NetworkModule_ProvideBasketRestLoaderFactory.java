/*
 * Dagger factory that produces the @V4 BasketRestLoader by passing the adapter, session provider
 * and Gson to NetworkModule.provideBasketRestLoader each time get() is called.
 */
package ru.melmeno.tickets.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import ru.melmeno.tickets.network.rest.BasketRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideBasketRestLoaderFactory implements Factory<BasketRestLoader> {
  private final NetworkModule module;
  private final Provider<RestAdapter> restAdapterProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideBasketRestLoaderFactory(
      NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BasketRestLoader get() {    
    // Because RestAdapter is bound as a singleton, its provider returns the shared adapter. The
    // module method still creates a new BasketApi proxy from it on every call.
    BasketRestLoader provided = module.provideBasketRestLoader(restAdapterProvider.get(), sessionProvider.get(), gsonProvider.get());
    // This enforces that a non-@Nullable @Provides method returns a value. The failure appears at
    // injection time, not at compile time.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BasketRestLoader> create(
      NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {  
    return new NetworkModule_ProvideBasketRestLoaderFactory(module, restAdapterProvider, sessionProvider, gsonProvider);
  }
}
