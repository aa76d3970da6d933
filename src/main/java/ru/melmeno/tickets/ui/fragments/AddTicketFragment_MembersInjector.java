/*
 * Sets the four injected fields of AddTicketFragment from their providers after running the
 * injector for BaseSupportFragment. Each provider's get is called once per injectMembers call, so
 * each field receives whatever that provider hands out at that point. create is a static factory
 * that takes the same five arguments as the constructor, whose asserts reject nulls when
 * assertions are enabled.
 */
package ru.melmeno.tickets.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class AddTicketFragment_MembersInjector implements MembersInjector<AddTicketFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<EventsLoader> eventsLoaderProvider;
  private final Provider<BasketLoader> basketLoaderProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public AddTicketFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<BasketLoader> basketLoaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventsLoaderProvider != null;
    this.eventsLoaderProvider = eventsLoaderProvider;
    assert basketLoaderProvider != null;
    this.basketLoaderProvider = basketLoaderProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(AddTicketFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, then this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.eventsLoader = eventsLoaderProvider.get();
    instance.basketLoader = basketLoaderProvider.get();
    instance.sessionProvider = sessionProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  public static MembersInjector<AddTicketFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<BasketLoader> basketLoaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    return new AddTicketFragment_MembersInjector(
        supertypeInjector,
        eventsLoaderProvider,
        basketLoaderProvider,
        sessionProvider,
        prefsWrapperProvider);
  }
}
