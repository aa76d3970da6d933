/*
 * Supplies an OrderLoader by pulling an OrderRestLoader, a SessionProvider and a DaoSession from
 * the stored providers and giving them to NetworkModule.provideOrderLoader. Resolution is deferred
 * to get, and each get makes a fresh module call with no caching at this level.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.OrderLoader;
import ru.melmeno.tickets.network.rest.OrderRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideOrderLoaderFactory implements Factory<OrderLoader> {
  private final NetworkModule module;
  private final Provider<OrderRestLoader> orderRestLoaderProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<DaoSession> daoSessionProvider;

  public NetworkModule_ProvideOrderLoaderFactory(NetworkModule module,
      Provider<OrderRestLoader> orderRestLoaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null argument is
    // kept and fails at the first get.
    assert module != null;
    this.module = module;
    assert orderRestLoaderProvider != null;
    this.orderRestLoaderProvider = orderRestLoaderProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override public OrderLoader get() {
    OrderLoader result =
        module.provideOrderLoader(orderRestLoaderProvider.get(), sessionProvider.get(), daoSessionProvider.get());
    // Rejects a null return from provideOrderLoader with a NullPointerException, so a non-null
    // OrderLoader is the only possible successful result of get.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<OrderLoader> create(NetworkModule module,
      Provider<OrderRestLoader> orderRestLoaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new NetworkModule_ProvideOrderLoaderFactory(module, orderRestLoaderProvider, sessionProvider, daoSessionProvider);
  }
}
