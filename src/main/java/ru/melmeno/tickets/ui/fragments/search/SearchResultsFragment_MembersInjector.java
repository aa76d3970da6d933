/*
 * Fills SearchResultsFragment's injected fields for Dagger. injectMembers first lets the
 * BaseSupportFragment injector fill the inherited fields, then sets eventsLoader, eventWorker and
 * sessionProvider from their providers. The four collaborators are fixed at construction, and the
 * static create method builds an instance from them.
 */
package ru.melmeno.tickets.ui.fragments.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class SearchResultsFragment_MembersInjector
        implements MembersInjector<SearchResultsFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<EventsLoader> eventsLoaderProvider;
  private final Provider<EventWorker> eventWorkerProvider;
  private final Provider<SessionProvider> sessionProvider;

  public SearchResultsFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<EventWorker> eventWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider would
    // surface as a NullPointerException in injectMembers.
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
  public void injectMembers(SearchResultsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each field takes whatever its provider returns on this call; whether that is a shared or a
    // new object depends on the provider's binding.
    instance.eventsLoader = eventsLoaderProvider.get();
    instance.eventWorker = eventWorkerProvider.get();
    instance.sessionProvider = sessionProvider.get();
  }

  public static MembersInjector<SearchResultsFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<EventWorker> eventWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    return new SearchResultsFragment_MembersInjector(
        supertypeInjector, eventsLoaderProvider, eventWorkerProvider, sessionProvider);
  }
}
