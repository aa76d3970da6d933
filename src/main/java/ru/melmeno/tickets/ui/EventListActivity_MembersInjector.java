/*
 * Fills the injected fields of EventListActivity: it runs the BaseActivity injector first, then
 * takes a value from each Provider for loader, eventsLoader, daoSession and sessionProvider.
 * Instances come from the static create method or the constructor, which checks every argument
 * with assert statements that take effect only when assertions are enabled. Injecting into null
 * throws NullPointerException before any field is set.
 */
package ru.melmeno.tickets.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.CategoryLoader;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.activity.base.BaseActivity;
import ru.melmeno.tickets.utils.SessionProvider;

public final class EventListActivity_MembersInjector implements MembersInjector<EventListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<CategoryLoader> loaderProvider;
  private final Provider<EventsLoader> eventsLoaderProvider;
  private final Provider<DaoSession> daoSessionProvider;
  private final Provider<SessionProvider> sessionProvider;

  public EventListActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<CategoryLoader> loaderProvider,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<SessionProvider> sessionProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
    assert eventsLoaderProvider != null;
    this.eventsLoaderProvider = eventsLoaderProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(EventListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before this class's own four fields.
    supertypeInjector.injectMembers(instance);
    instance.loader = loaderProvider.get();
    instance.eventsLoader = eventsLoaderProvider.get();
    instance.daoSession = daoSessionProvider.get();
    instance.sessionProvider = sessionProvider.get();
  }

  /**
   * Factory with the same arguments and checks as the constructor.
   */
  public static MembersInjector<EventListActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<CategoryLoader> loaderProvider,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<SessionProvider> sessionProvider) {
    return new EventListActivity_MembersInjector(supertypeInjector, loaderProvider, eventsLoaderProvider, daoSessionProvider, sessionProvider);
  }
}
