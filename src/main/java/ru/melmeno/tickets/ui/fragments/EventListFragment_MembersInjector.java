/*
 * Fills the three injected fields of EventListFragment from providers, after first running the
 * injector for BaseSupportFragment on the same instance. create builds it from those four
 * collaborators, and injectMembers fills one fragment per call.
 */
package ru.melmeno.tickets.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class EventListFragment_MembersInjector implements MembersInjector<EventListFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<EventsLoader> eventsLoaderProvider;
  private final Provider<EventWorker> eventWorkerProvider;
  private final Provider<SessionProvider> sessionProvider;

  public EventListFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<EventWorker> eventWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventsLoaderProvider != null;
    this.eventsLoaderProvider = eventsLoaderProvider;
    assert eventWorkerProvider != null;
    this.eventWorkerProvider = eventWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(EventListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields come first, then this class's fields. Whether get returns a new or a
    // shared object depends on the provider's scope.
    supertypeInjector.injectMembers(instance);
    instance.eventsLoader = eventsLoaderProvider.get();
    instance.eventWorker = eventWorkerProvider.get();
    instance.sessionProvider = sessionProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<EventListFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<EventWorker> eventWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    return new EventListFragment_MembersInjector(
        supertypeInjector, eventsLoaderProvider, eventWorkerProvider, sessionProvider);
  }
}
