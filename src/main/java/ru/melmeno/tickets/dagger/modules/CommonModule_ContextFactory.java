/*
 * Dagger factory that supplies a Context from CommonModule. Every get() calls module.context()
 * again and returns the result, throwing NullPointerException so injected code is never handed a
 * null.
 */
package ru.melmeno.tickets.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class CommonModule_ContextFactory implements Factory<Context> {
  private final CommonModule module;

  public CommonModule_ContextFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.context();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(CommonModule module) {
    return new CommonModule_ContextFactory(module);
  }
}
