/*
 * Fills BasketActivity's injected field. It first runs the injector for NavigationDrawerActivity,
 * so the inherited fields are set, and then sets eventWorker from its provider. The static create
 * method is the factory for building the injector.
 */
package ru.melmeno.tickets.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.ui.activity.base.NavigationDrawerActivity;

public final class BasketActivity_MembersInjector implements MembersInjector<BasketActivity> {
  private final MembersInjector<NavigationDrawerActivity> supertypeInjector;
  private final Provider<EventWorker> eventWorkerProvider;

  public BasketActivity_MembersInjector(
      MembersInjector<NavigationDrawerActivity> supertypeInjector,
      Provider<EventWorker> eventWorkerProvider) {
    // These asserts check for null providers only when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventWorkerProvider != null;
    this.eventWorkerProvider = eventWorkerProvider;
  }

  @Override
  public void injectMembers(BasketActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are injected before the subclass field, matching the order of
    // construction.
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every injection, so its scope decides whether instances are
    // shared.
    instance.eventWorker = eventWorkerProvider.get();
  }

  public static MembersInjector<BasketActivity> create(
      MembersInjector<NavigationDrawerActivity> supertypeInjector,
      Provider<EventWorker> eventWorkerProvider) {
    return new BasketActivity_MembersInjector(supertypeInjector, eventWorkerProvider);
  }
}
