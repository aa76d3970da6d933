/*
 * Supplies a ProfileLoader by taking a RestAdapter from retrofitProvider plus a SessionProvider
 * and a DaoSession, and passing all three to NetworkModule.provideProfileLoader. Unlike the
 * factories for the rest loaders, it receives the RestAdapter itself rather than a separate rest
 * loader. Each get repeats the lookups and the module call; nothing is cached here.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.ProfileLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideProfileLoaderFactory implements Factory<ProfileLoader> {
  private final NetworkModule module;
  private final Provider<RestAdapter> retrofitProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<DaoSession> daoSessionProvider;

  public NetworkModule_ProvideProfileLoaderFactory(NetworkModule module,
      Provider<RestAdapter> retrofitProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {
    // Checked only under enabled assertions; otherwise a null is stored and fails when get runs.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override public ProfileLoader get() {
    ProfileLoader result =
        module.provideProfileLoader(retrofitProvider.get(), sessionProvider.get(), daoSessionProvider.get());
    // Guards against a null result, so get either returns a ProfileLoader or throws.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ProfileLoader> create(NetworkModule module,
      Provider<RestAdapter> retrofitProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new NetworkModule_ProvideProfileLoaderFactory(module, retrofitProvider, sessionProvider, daoSessionProvider);
  }
}
