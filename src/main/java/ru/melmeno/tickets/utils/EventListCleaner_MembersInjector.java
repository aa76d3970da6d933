/*
 * Fills in EventListCleaner's injected fields. injectMembers first runs the injector for the
 * IntentService supertype and then sets eventWorker from its provider. create just wraps the
 * constructor.
 */
package ru.melmeno.tickets.utils;

import android.app.IntentService;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.EventWorker;

public final class EventListCleaner_MembersInjector implements MembersInjector<EventListCleaner> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<EventWorker> eventWorkerProvider;

  public EventListCleaner_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<EventWorker> eventWorkerProvider) {
    // These asserts run only when assertions are enabled. With them off, a null argument is stored
    // and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventWorkerProvider != null;
    this.eventWorkerProvider = eventWorkerProvider;
  }

  @Override
  public void injectMembers(EventListCleaner instance) {
    // A null instance is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, and whether it returns the same EventWorker each time
    // depends on its Dagger scope.
    instance.eventWorker = eventWorkerProvider.get();
  }

  public static MembersInjector<EventListCleaner> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<EventWorker> eventWorkerProvider) {
      return new EventListCleaner_MembersInjector(supertypeInjector, eventWorkerProvider);
  }
}
