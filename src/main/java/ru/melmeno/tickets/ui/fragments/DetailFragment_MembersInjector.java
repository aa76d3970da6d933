/*
 * Fills DetailFragment's injected fields. injectMembers first runs the BaseSupportFragment
 * injector, then takes one value from each provider for eventsLoader and daoSession. The
 * constructor, also reached through create, asserts that all three collaborators are non-null,
 * which is checked only when assertions are enabled.
 */
package ru.melmeno.tickets.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<EventsLoader> eventsLoaderProvider;
  private final Provider<DaoSession> daoSessionProvider;

  public DetailFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<DaoSession> daoSessionProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventsLoaderProvider != null;
    this.eventsLoaderProvider = eventsLoaderProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    // A null instance is rejected before any injection starts, including the supertype's.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so whether fragments share the same loader and
    // session depends on how the providers are scoped.
    instance.eventsLoader = eventsLoaderProvider.get();
    instance.daoSession = daoSessionProvider.get();
  }

  public static MembersInjector<DetailFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new DetailFragment_MembersInjector(
        supertypeInjector, eventsLoaderProvider, daoSessionProvider);
  }
}
