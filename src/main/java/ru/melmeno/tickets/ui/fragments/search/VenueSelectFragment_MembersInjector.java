/*
 * Fills the injected fields of VenueSelectFragment from providers. The fields of the base fragment
 * class are filled first through the supertype injector, then venueLoader, venueWorker and
 * sessionProvider, each from its own provider. create builds it from four providers, and the
 * constructor asserts that none of them is null; the asserts only run with assertions enabled.
 */
package ru.melmeno.tickets.ui.fragments.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.network.VenueLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class VenueSelectFragment_MembersInjector
    implements MembersInjector<VenueSelectFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<VenueLoader> venueLoaderProvider;
  private final Provider<VenueWorker> venueWorkerProvider;
  private final Provider<SessionProvider> sessionProvider;

  public VenueSelectFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<VenueLoader> venueLoaderProvider,
      Provider<VenueWorker> venueWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert venueLoaderProvider != null;
    this.venueLoaderProvider = venueLoaderProvider;
    assert venueWorkerProvider != null;
    this.venueWorkerProvider = venueWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(VenueSelectFragment instance) {
    // A null fragment fails at once with a message instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are set before this class's fields.
    supertypeInjector.injectMembers(instance);
    instance.venueLoader = venueLoaderProvider.get();
    instance.venueWorker = venueWorkerProvider.get();
    // Each provider is called once per injection, so what a fragment receives depends on how that
    // provider is scoped.
    instance.sessionProvider = sessionProvider.get();
  }

  public static MembersInjector<VenueSelectFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<VenueLoader> venueLoaderProvider,
      Provider<VenueWorker> venueWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    return new VenueSelectFragment_MembersInjector(
        supertypeInjector, venueLoaderProvider, venueWorkerProvider, sessionProvider);
  }
}
