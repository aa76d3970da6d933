/*
 * Supplies SessionProvider by calling CommonModule.provideSessionProvider with a PrefsWrapper and
 * a DaoSession freshly pulled from the stored providers on every get. This class keeps nothing
 * between calls, so any sharing depends on those providers and on whatever wraps this factory.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.utils.SessionProvider;

public final class CommonModule_ProvideSessionProviderFactory implements Factory<SessionProvider> {
  private final CommonModule module;
  private final Provider<PrefsWrapper> prefsWrapperProvider;
  private final Provider<DaoSession> daoSessionProvider;

  public CommonModule_ProvideSessionProviderFactory(
      CommonModule module,
      Provider<PrefsWrapper> prefsWrapperProvider,
      Provider<DaoSession> daoSessionProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get.
    assert module != null;
    this.module = module;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public SessionProvider get() {
    SessionProvider provided =
        module.provideSessionProvider(prefsWrapperProvider.get(), daoSessionProvider.get());
    // A null from the module would break the non-null binding, so it is turned into an immediate
    // NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SessionProvider> create(
      CommonModule module,
      Provider<PrefsWrapper> prefsWrapperProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new CommonModule_ProvideSessionProviderFactory(
        module,
        prefsWrapperProvider,
        daoSessionProvider);
  }
}
