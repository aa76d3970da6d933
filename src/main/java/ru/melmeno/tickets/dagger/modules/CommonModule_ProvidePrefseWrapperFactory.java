/*
 * Dagger factory that supplies the PrefsWrapper from CommonModule by calling
 * providePrefseWrapper() on every get(). A null result is rejected with NullPointerException.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import ru.melmeno.tickets.helpers.PrefsWrapper;

public final class CommonModule_ProvidePrefseWrapperFactory implements Factory<PrefsWrapper> {
  private final CommonModule module;

  public CommonModule_ProvidePrefseWrapperFactory(CommonModule module) {
    // The assert runs only when Java assertions are enabled; otherwise a null module fails later,
    // at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PrefsWrapper get() {
    PrefsWrapper provided = module.providePrefseWrapper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PrefsWrapper> create(CommonModule module) {
    return new CommonModule_ProvidePrefseWrapperFactory(module);
  }
}
