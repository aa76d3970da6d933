/*
 * Supplies ProfileWorker: every get takes a DaoSession from its provider and hands it to
 * DatabaseModule.provideProfileWorker, returning that method's result unchanged unless it is null.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.model.DaoSession;

public final class DatabaseModule_ProvideProfileWorkerFactory
    implements Factory<ProfileWorker> {
  private final DatabaseModule module;
  private final Provider<DaoSession> daoSessionProvider;

  public DatabaseModule_ProvideProfileWorkerFactory(
      DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    // Null checks here are active only when assertions are enabled; otherwise a null provider
    // fails at get.
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public ProfileWorker get() {
    ProfileWorker provided = module.provideProfileWorker(daoSessionProvider.get());
    // A null from the module throws NullPointerException because the binding is declared non-null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProfileWorker> create(
      DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideProfileWorkerFactory(module, daoSessionProvider);
  }
}
