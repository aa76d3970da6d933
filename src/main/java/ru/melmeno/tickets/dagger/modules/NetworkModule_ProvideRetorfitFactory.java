/*
 * Produces a retrofit RestAdapter by fetching a Gson and a RequestInterceptor from their providers
 * and passing them to NetworkModule.provideRetorfit. RestAdapter is the type that the rest-loader,
 * profile-loader and regions-loader factories here take from their providers. Each get calls the
 * module method again; nothing is cached here.
 */
package ru.melmeno.tickets.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public final class NetworkModule_ProvideRetorfitFactory implements Factory<RestAdapter> {
  private final NetworkModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<RequestInterceptor> requestInterceptorProvider;

  public NetworkModule_ProvideRetorfitFactory(NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    // Checked only under enabled assertions; otherwise a null is kept until get uses it.
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert requestInterceptorProvider != null;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override public RestAdapter get() {
    RestAdapter result =
        module.provideRetorfit(gsonProvider.get(), requestInterceptorProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RestAdapter> create(NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    return new NetworkModule_ProvideRetorfitFactory(module, gsonProvider, requestInterceptorProvider);
  }
}
