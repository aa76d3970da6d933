/*
 * Dagger factory for the @V4 CashDesksRestLoader. It resolves the adapter, session provider and
 * Gson on each get() and delegates to NetworkModule.provideCashDesckRestLoader.
 */
package ru.melmeno.tickets.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import ru.melmeno.tickets.network.rest.CashDesksRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideCashDesckRestLoaderFactory implements Factory<CashDesksRestLoader> {
  private final NetworkModule module;
  /**
   * Resolves to the singleton adapter, so every cash-desk loader shares one endpoint and one
   * interceptor.
   */
  private final Provider<RestAdapter> restAdapterProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideCashDesckRestLoaderFactory(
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
  public CashDesksRestLoader get() {    
    // A new CashDeskLoaderV4 and a new API proxy are built on every call, because nothing here
    // caches the result.
    CashDesksRestLoader provided = module.provideCashDesckRestLoader(restAdapterProvider.get(), sessionProvider.get(), gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * The generated component calls this entry point. It does no checking beyond the constructor's
   * asserts.
   */
  public static Factory<CashDesksRestLoader> create(
      NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {  
    return new NetworkModule_ProvideCashDesckRestLoaderFactory(module, restAdapterProvider, sessionProvider, gsonProvider);
  }
}
