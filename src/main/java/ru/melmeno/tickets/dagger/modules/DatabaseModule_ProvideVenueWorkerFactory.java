/*
 * Supplies VenueWorker by drawing a DaoSession, a MetroWorker and a SessionProvider from three
 * stored providers on every get and passing them to DatabaseModule.provideVenueWorker. The
 * SessionProvider comes from CommonModule's binding, which itself needs a DaoSession, so building
 * a VenueWorker touches both modules.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.database.MetroWorker;
import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.utils.SessionProvider;

public final class DatabaseModule_ProvideVenueWorkerFactory
    implements Factory<VenueWorker> {
  private final DatabaseModule module;
  private final Provider<DaoSession> daoSessionProvider;
  private final Provider<MetroWorker> metroWorkerProvider;
  /**
   * Named sessionProvider, but it holds a Provider of SessionProvider rather than a
   * SessionProvider; get below unwraps it.
   */
  private final Provider<SessionProvider> sessionProvider;

  public DatabaseModule_ProvideVenueWorkerFactory(
      DatabaseModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<MetroWorker> metroWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails on the first get.
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
    assert metroWorkerProvider != null;
    this.metroWorkerProvider = metroWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public VenueWorker get() {
    VenueWorker provided =
        module.provideVenueWorker(
            daoSessionProvider.get(), metroWorkerProvider.get(), sessionProvider.get());
    // A null worker violates the non-@Nullable binding and is rejected here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VenueWorker> create(
      DatabaseModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<MetroWorker> metroWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    return new DatabaseModule_ProvideVenueWorkerFactory(
        module,
        daoSessionProvider,
        metroWorkerProvider,
        sessionProvider);
  }
}
