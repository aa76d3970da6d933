/*
 * Supplies EventWorker: each get fetches a DaoSession from its provider and passes it to
 * DatabaseModule.provideEventWorker, so every call yields whatever new object that method builds.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.model.DaoSession;

public final class DatabaseModule_ProvideEventWorkerFactory
    implements Factory<EventWorker> {
  private final DatabaseModule module;
  private final Provider<DaoSession> daoSessionProvider;

  public DatabaseModule_ProvideEventWorkerFactory(
      DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    // Runs only with assertions enabled, so null providers may otherwise slip through until get.
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public EventWorker get() {
    EventWorker provided = module.provideEventWorker(daoSessionProvider.get());
    // Rejects a null result, which the non-@Nullable binding forbids.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventWorker> create(
      DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideEventWorkerFactory(module, daoSessionProvider);
  }
}
