/*
 * Dagger factory that builds a CategoryLoader. It resolves the @V4 event rest loader, the category
 * worker, the session provider and the DaoSession on every get() and passes them to
 * NetworkModule.provideCategoryLoader.
 */
package ru.melmeno.tickets.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.database.CategoryWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.CategoryLoader;
import ru.melmeno.tickets.network.rest.EventRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

public final class NetworkModule_ProvideCategoryLoaderFactory implements Factory<CategoryLoader> {
  private final NetworkModule module;
  /**
   * The category loader fetches through the event rest loader, so this provider leads to
   * provideEventLoader and a new EventsApi proxy per call.
   */
  private final Provider<EventRestLoader> eventRestLoaderProvider;
  private final Provider<CategoryWorker> categoryWorkerProvider;
  private final Provider<SessionProvider> sessionProvider;
  /**
   * The same DaoSession binding is shared with the other loader factories in this module.
   */
  private final Provider<DaoSession> daoSessionProvider;

  public NetworkModule_ProvideCategoryLoaderFactory(
      NetworkModule module,
      Provider<EventRestLoader> eventRestLoaderProvider,
      Provider<CategoryWorker> categoryWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert eventRestLoaderProvider != null;
    this.eventRestLoaderProvider = eventRestLoaderProvider;
    assert categoryWorkerProvider != null;
    this.categoryWorkerProvider = categoryWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public CategoryLoader get() {    
    // Arguments are resolved in this order: event rest loader, worker, session provider,
    // DaoSession. This matches provideCategoryLoader's parameter order; changing one without the
    // other breaks compilation.
    CategoryLoader provided = module.provideCategoryLoader(eventRestLoaderProvider.get(), categoryWorkerProvider.get(), sessionProvider.get(), daoSessionProvider.get());
    // A null return from the module method is turned into a NullPointerException here rather than
    // being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CategoryLoader> create(
      NetworkModule module,
      Provider<EventRestLoader> eventRestLoaderProvider,
      Provider<CategoryWorker> categoryWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<DaoSession> daoSessionProvider) {  
    return new NetworkModule_ProvideCategoryLoaderFactory(module, eventRestLoaderProvider, categoryWorkerProvider, sessionProvider, daoSessionProvider);
  }
}
