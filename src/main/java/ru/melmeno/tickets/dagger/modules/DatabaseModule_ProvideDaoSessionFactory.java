/*
 * Dagger factory that produces the DaoSession. get() asks the DaoMaster provider first and then
 * passes that master to the module, so an exception from the provider propagates before the module
 * method runs.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.model.DaoMaster;
import ru.melmeno.tickets.model.DaoSession;

/**
 * Calls provideDaoSession with a DaoMaster requested on every get(). The component wraps this
 * factory in a ScopedProvider, so one session is shared.
 */
public final class DatabaseModule_ProvideDaoSessionFactory
    implements Factory<DaoSession> {
  private final DatabaseModule module;
  private final Provider<DaoMaster> daoMasterProvider;

  public DatabaseModule_ProvideDaoSessionFactory(
      DatabaseModule module,
      Provider<DaoMaster> daoMasterProvider) {
    assert module != null;
    this.module = module;
    // Both asserts check only when Java assertions are enabled; otherwise a null argument fails at
    // the first get().
    assert daoMasterProvider != null;
    this.daoMasterProvider = daoMasterProvider;
  }

  @Override
  public DaoSession get() {
    DaoSession provided = module.provideDaoSession(daoMasterProvider.get());
    // A null session is rejected here rather than injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DaoSession> create(
      DatabaseModule module,
      Provider<DaoMaster> daoMasterProvider) {
    return new DatabaseModule_ProvideDaoSessionFactory(module, daoMasterProvider);
  }
}
