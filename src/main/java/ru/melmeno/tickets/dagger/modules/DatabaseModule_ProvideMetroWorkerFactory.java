/*
 * Supplies MetroWorker by passing a DaoSession, taken from its provider on every get, to
 * DatabaseModule.provideMetroWorker; this factory holds no instance of its own.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.database.MetroWorker;
import ru.melmeno.tickets.model.DaoSession;

public final class DatabaseModule_ProvideMetroWorkerFactory
    implements Factory<MetroWorker> {
  private final DatabaseModule module;
  private final Provider<DaoSession> daoSessionProvider;

  public DatabaseModule_ProvideMetroWorkerFactory(
      DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    // Assertions guard these arguments only when enabled; a null provider otherwise fails on the
    // first get.
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public MetroWorker get() {
    MetroWorker provided = module.provideMetroWorker(daoSessionProvider.get());
    // The binding is not @Nullable, so a null worker from the module throws here instead of
    // reaching a consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MetroWorker> create(
      DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideMetroWorkerFactory(module, daoSessionProvider);
  }
}
