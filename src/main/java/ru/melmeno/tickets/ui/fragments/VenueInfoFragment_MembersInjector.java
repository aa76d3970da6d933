/*
 * Sets the injectable fields of a VenueInfoFragment from six providers held in final fields. The
 * constructor and the static create method both store the inherited-members injector and five
 * providers for loaders, workers and the session provider. injectMembers first hands the fragment
 * to the inherited-members injector, then assigns each subclass field from its provider.
 */
package ru.melmeno.tickets.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.network.VenueLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class VenueInfoFragment_MembersInjector
    implements MembersInjector<VenueInfoFragment> {
  /**
   * Fills the members declared on BaseSupportFragment, which this class does not assign itself.
   */
  private final MembersInjector<BaseSupportFragment> supertypeInjector;

  private final Provider<VenueLoader> venueLoaderProvider;

  private final Provider<EventsLoader> eventsLoaderProvider;

  private final Provider<VenueWorker> venueWorkerProvider;

  private final Provider<EventWorker> eventWorkerProvider;

  private final Provider<SessionProvider> sessionProvider;

  public VenueInfoFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<VenueLoader> venueLoaderProvider,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<VenueWorker> venueWorkerProvider,
      Provider<EventWorker> eventWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at the first get() call in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert venueLoaderProvider != null;
    this.venueLoaderProvider = venueLoaderProvider;
    assert eventsLoaderProvider != null;
    this.eventsLoaderProvider = eventsLoaderProvider;
    assert venueWorkerProvider != null;
    this.venueWorkerProvider = venueWorkerProvider;
    assert eventWorkerProvider != null;
    this.eventWorkerProvider = eventWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(VenueInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, so base-class fields are set before the subclass's own
    // fields.
    supertypeInjector.injectMembers(instance);
    // Each provider is queried once per injectMembers call. Whether that call yields a shared or a
    // fresh object depends on the provider's binding.
    instance.venueLoader = venueLoaderProvider.get();
    instance.eventsLoader = eventsLoaderProvider.get();
    instance.venueWorker = venueWorkerProvider.get();
    instance.eventWorker = eventWorkerProvider.get();
    instance.sessionProvider = sessionProvider.get();
  }

  /**
   * Static factory that is equivalent to calling the constructor with the same six arguments.
   */
  public static MembersInjector<VenueInfoFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<VenueLoader> venueLoaderProvider,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<VenueWorker> venueWorkerProvider,
      Provider<EventWorker> eventWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    return new VenueInfoFragment_MembersInjector(
        supertypeInjector, venueLoaderProvider, eventsLoaderProvider, venueWorkerProvider, eventWorkerProvider, sessionProvider);
  }
}
