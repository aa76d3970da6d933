/*
 * Dagger member injector for SelectPlaceFragment2. It first runs the injector for
 * BaseSupportFragment, then sets basketLoader, eventsLoader and prefsWrapper from their providers.
 * The fragment must be injected this way before onCreate's later lines read prefsWrapper.
 */
package ru.melmeno.tickets.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class SelectPlaceFragment2_MembersInjector implements MembersInjector<SelectPlaceFragment2> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<BasketLoader> basketLoaderProvider;
  private final Provider<EventsLoader> eventsLoaderProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public SelectPlaceFragment2_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<BasketLoader> basketLoaderProvider,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {  assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert basketLoaderProvider != null;
    this.basketLoaderProvider = basketLoaderProvider;
    assert eventsLoaderProvider != null;
    this.eventsLoaderProvider = eventsLoaderProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(SelectPlaceFragment2 instance) {
    // Fails straight away on null rather than inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each call asks each provider again; whether this yields a new instance depends on how the
    // binding is scoped.
    instance.basketLoader = basketLoaderProvider.get();
    instance.eventsLoader = eventsLoaderProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  public static MembersInjector<SelectPlaceFragment2> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<BasketLoader> basketLoaderProvider,
      Provider<EventsLoader> eventsLoaderProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    // Static factory that does the same as the constructor.
    return new SelectPlaceFragment2_MembersInjector(
        supertypeInjector, basketLoaderProvider, eventsLoaderProvider, prefsWrapperProvider);
  }
}
