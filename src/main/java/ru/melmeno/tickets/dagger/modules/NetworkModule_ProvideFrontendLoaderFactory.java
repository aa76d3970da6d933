/*
 * Supplies a FrontendLoader by fetching a FrontendRestLoader, a SessionProvider and a DaoSession
 * from the stored providers and handing them to NetworkModule.provideFrontendLoader. Dependencies
 * are resolved lazily inside get, with one provider call per dependency per get, and nothing is
 * cached at this level.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.FrontendLoader;
import ru.melmeno.tickets.network.rest.FrontendRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideFrontendLoaderFactory implements Factory<FrontendLoader> {
  private final NetworkModule module;
  private final Provider<FrontendRestLoader> restLoaderProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<DaoSession> daoSessionProvider;

  public NetworkModule_ProvideFrontendLoaderFactory(NetworkModule module,
      Provider<FrontendRestLoader> restLoaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {
    // With assertions disabled these checks are skipped, so a null module or provider is only
    // detected when get dereferences it.
    assert module != null;
    this.module = module;
    assert restLoaderProvider != null;
    this.restLoaderProvider = restLoaderProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override public FrontendLoader get() {
    FrontendLoader result =
        module.provideFrontendLoader(restLoaderProvider.get(), sessionProvider.get(), daoSessionProvider.get());
    // A null from provideFrontendLoader is reported here as a NullPointerException, so a caller of
    // get never receives null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<FrontendLoader> create(NetworkModule module,
      Provider<FrontendRestLoader> restLoaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new NetworkModule_ProvideFrontendLoaderFactory(module, restLoaderProvider, sessionProvider, daoSessionProvider);
  }
}
