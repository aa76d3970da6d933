/*
 * Supplies a VenuesRestLoader to Dagger by resolving a RestAdapter, a SessionProvider and a Gson
 * from their providers and handing them to NetworkModule.provideVenuesRestLoader. Each get() call
 * queries all three providers again, and a null result is never returned.
 */
package ru.melmeno.tickets.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import ru.melmeno.tickets.network.rest.VenuesRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideVenuesRestLoaderFactory implements Factory<VenuesRestLoader> {
  private final NetworkModule module;
  private final Provider<RestAdapter> restAdapterProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideVenuesRestLoaderFactory(
      NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {  
    // These are assert statements, so they check only when assertions are enabled; otherwise a
    // null provider surfaces at the first get().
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
  public VenuesRestLoader get() {
    VenuesRestLoader provided =
        module.provideVenuesRestLoader(
            restAdapterProvider.get(), sessionProvider.get(), gsonProvider.get());
    // A null result is rejected with NullPointerException rather than returned, because the module
    // method is declared non-nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to calling the constructor; the returned factory keeps no instance between get()
   * calls.
   */
  public static Factory<VenuesRestLoader> create(
      NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {  
    return new NetworkModule_ProvideVenuesRestLoaderFactory(
        module,
        restAdapterProvider,
        sessionProvider,
        gsonProvider);
  }
}
