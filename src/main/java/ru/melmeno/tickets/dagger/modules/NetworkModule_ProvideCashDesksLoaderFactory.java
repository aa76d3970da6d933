/*
 * Dagger factory that assembles a CashDesksLoader from six inputs: two database workers, two @V4
 * rest loaders, the session provider and the DaoSession. Each get() resolves all six anew and
 * passes them to NetworkModule.provideCashDesksLoader.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.database.CashDesksWorker;
import ru.melmeno.tickets.database.MetroWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.CashDesksLoader;
import ru.melmeno.tickets.network.rest.CashDesksRestLoader;
import ru.melmeno.tickets.network.rest.RegionRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideCashDesksLoaderFactory implements Factory<CashDesksLoader> {
  private final NetworkModule module;
  private final Provider<CashDesksWorker> cashDesksWorkerProvider;
  private final Provider<CashDesksRestLoader> cashDesksRestLoaderProvider;
  /**
   * The region rest loader is needed here too, so one CashDesksLoader call builds two separate
   * rest loaders, each with its own API proxy from the shared adapter.
   */
  private final Provider<RegionRestLoader> regionRestLoaderProvider;
  private final Provider<MetroWorker> metroWorkerProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<DaoSession> daoSessionProvider;

  public NetworkModule_ProvideCashDesksLoaderFactory(
      NetworkModule module,
      Provider<CashDesksWorker> cashDesksWorkerProvider,
      Provider<CashDesksRestLoader> cashDesksRestLoaderProvider,
      Provider<RegionRestLoader> regionRestLoaderProvider,
      Provider<MetroWorker> metroWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {  
    // Each assert pairs with the assignment after it. When assertions are disabled, nulls pass
    // through silently until get() dereferences them.
    assert module != null;
    this.module = module;
    assert cashDesksWorkerProvider != null;
    this.cashDesksWorkerProvider = cashDesksWorkerProvider;
    assert cashDesksRestLoaderProvider != null;
    this.cashDesksRestLoaderProvider = cashDesksRestLoaderProvider;
    assert regionRestLoaderProvider != null;
    this.regionRestLoaderProvider = regionRestLoaderProvider;
    assert metroWorkerProvider != null;
    this.metroWorkerProvider = metroWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public CashDesksLoader get() {    
    // Java evaluates arguments left to right, so the providers are called in parameter order,
    // starting with the cash-desk worker. The argument positions must match
    // provideCashDesksLoader's signature, because both rest-loader types and both workers are
    // distinct types that the compiler would reject if swapped.
    CashDesksLoader provided = module.provideCashDesksLoader(cashDesksWorkerProvider.get(), cashDesksRestLoaderProvider.get(), regionRestLoaderProvider.get(), metroWorkerProvider.get(), sessionProvider.get(), daoSessionProvider.get());
    // Rejects a null result so that injection fails at once instead of handing a null loader to
    // the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CashDesksLoader> create(
      NetworkModule module,
      Provider<CashDesksWorker> cashDesksWorkerProvider,
      Provider<CashDesksRestLoader> cashDesksRestLoaderProvider,
      Provider<RegionRestLoader> regionRestLoaderProvider,
      Provider<MetroWorker> metroWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {  
    return new NetworkModule_ProvideCashDesksLoaderFactory(module, cashDesksWorkerProvider, cashDesksRestLoaderProvider, regionRestLoaderProvider, metroWorkerProvider, sessionProvider, daoSessionProvider);
  }
}
