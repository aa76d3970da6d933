/*
 * Supplies CashDesksWorker by pulling a DaoSession and a MetroWorker from the stored providers on
 * every get and passing them, in that order, to DatabaseModule.provideCashDesksWorker; nothing is
 * cached here.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.database.CashDesksWorker;
import ru.melmeno.tickets.database.MetroWorker;
import ru.melmeno.tickets.model.DaoSession;

public final class DatabaseModule_ProvideCashDesksWorkerFactory
    implements Factory<CashDesksWorker> {
  private final DatabaseModule module;
  private final Provider<DaoSession> daoSessionProvider;
  private final Provider<MetroWorker> metroWorkerProvider;

  public DatabaseModule_ProvideCashDesksWorkerFactory(
      DatabaseModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<MetroWorker> metroWorkerProvider) {
    // Checked only with assertions enabled; without them a null provider fails later, on the first
    // get.
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
    assert metroWorkerProvider != null;
    this.metroWorkerProvider = metroWorkerProvider;
  }

  @Override
  public CashDesksWorker get() {
    CashDesksWorker provided =
        module.provideCashDesksWorker(daoSessionProvider.get(), metroWorkerProvider.get());
    // Turns a null result from the module into an immediate NullPointerException, since the
    // binding is not @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, taking the same three arguments.
   */
  public static Factory<CashDesksWorker> create(
      DatabaseModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<MetroWorker> metroWorkerProvider) {
    return new DatabaseModule_ProvideCashDesksWorkerFactory(
        module,
        daoSessionProvider,
        metroWorkerProvider);
  }
}
