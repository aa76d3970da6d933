/*
 * Creates a ProfileRestLoader from a RestAdapter, a SessionProvider and a Gson fetched at get time
 * and passed to NetworkModule.provideProfileRestLoader. The factory holds only the module and
 * three providers, so it can be built before any dependency instance is created; work begins with
 * the first get.
 */
package ru.melmeno.tickets.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import ru.melmeno.tickets.network.rest.ProfileRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideProfileRestLoaderFactory implements Factory<ProfileRestLoader> {
  private final NetworkModule module;
  private final Provider<RestAdapter> restAdapterProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideProfileRestLoaderFactory(NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {
    // These asserts are skipped unless assertions are enabled, in which case a null module or
    // provider is caught only when get uses it.
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override public ProfileRestLoader get() {
    ProfileRestLoader result =
        module.provideProfileRestLoader(restAdapterProvider.get(), sessionProvider.get(), gsonProvider.get());
    // A null ProfileRestLoader from the module is reported as a NullPointerException instead of
    // being handed back.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ProfileRestLoader> create(NetworkModule module,
      Provider<RestAdapter> restAdapterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideProfileRestLoaderFactory(module, restAdapterProvider, sessionProvider, gsonProvider);
  }
}
