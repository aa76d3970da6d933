/*
 * Dagger factory that builds a BasketLoader on demand. On each get() it pulls the basket rest
 * loader, session provider and DaoSession from their providers and hands them to
 * NetworkModule.provideBasketLoader.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.network.rest.BasketRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideBasketLoaderFactory implements Factory<BasketLoader> {
  private final NetworkModule module;
  private final Provider<BasketRestLoader> basketRestLoaderProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<DaoSession> daoSessionProvider;

  public NetworkModule_ProvideBasketLoaderFactory(
      NetworkModule module,
      Provider<BasketRestLoader> basketRestLoaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider shows
    // up later, as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert basketRestLoaderProvider != null;
    this.basketRestLoaderProvider = basketRestLoaderProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public BasketLoader get() {    
    // Every provider is asked for a value on each call, so unscoped inputs such as the rest loader
    // are created fresh for every BasketLoader.
    BasketLoader provided = module.provideBasketLoader(basketRestLoaderProvider.get(), sessionProvider.get(), daoSessionProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BasketLoader> create(
      NetworkModule module,
      Provider<BasketRestLoader> basketRestLoaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {  
    return new NetworkModule_ProvideBasketLoaderFactory(module, basketRestLoaderProvider, sessionProvider, daoSessionProvider);
  }
}
