/*
 * Dagger factory for the @V4 EventRestLoader. It calls NetworkModule.provideEventLoader, which
 * returns the rest-level loader despite its short name. The category and events loaders both
 * depend on this binding.
 */
package ru.melmeno.tickets.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import ru.melmeno.tickets.network.rest.EventRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideEventLoaderFactory implements Factory<EventRestLoader> {
  private final NetworkModule module;
  /**
   * Yields the singleton adapter from which the EventsApi proxy is created.
   */
  private final Provider<RestAdapter> restAdapterProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideEventLoaderFactory(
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
  public EventRestLoader get() {    
    // Each call yields a new EventLoaderV4 with its own proxy. Loaders injected separately
    // therefore never share an instance.
    EventRestLoader provided = module.provideEventLoader(restAdapterProvider.get(), sessionProvider.get(), gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventRestLoader> create(
      NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {  
    // Wraps the given providers without resolving them; no dependency is created until get() is
    // first called.
    return new NetworkModule_ProvideEventLoaderFactory(module, restAdapterProvider, sessionProvider, gsonProvider);
  }
}
