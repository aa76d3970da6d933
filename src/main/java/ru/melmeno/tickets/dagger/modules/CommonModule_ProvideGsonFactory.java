/*
 * Dagger factory that supplies Gson from CommonModule. Every get() calls provideGson() again, so
 * any reuse of one instance comes from the module or from scoping around this factory. A null
 * result throws NullPointerException.
 */
package ru.melmeno.tickets.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class CommonModule_ProvideGsonFactory implements Factory<Gson> {
  private final CommonModule module;

  public CommonModule_ProvideGsonFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson provided = module.provideGson();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(CommonModule module) {
    return new CommonModule_ProvideGsonFactory(module);
  }
}
