/*
 * Dagger factory that supplies Retrofit's RequestInterceptor from NetworkModule. Each get() calls
 * provideInterceptor() again and throws NullPointerException on null, so injected code never
 * receives a missing interceptor.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

public final class NetworkModule_ProvideInterceptorFactory implements Factory<RequestInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideInterceptorFactory(NetworkModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    RequestInterceptor provided = module.provideInterceptor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestInterceptor> create(NetworkModule module) {
    return new NetworkModule_ProvideInterceptorFactory(module);
  }
}
