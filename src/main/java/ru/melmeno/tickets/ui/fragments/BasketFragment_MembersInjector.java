/*
 * Fills a BasketFragment's injected fields. injectMembers first runs the injector for the
 * BaseSupportFragment part, then takes one BasketLoader and one PrefsWrapper from their providers
 * and stores them in the fragment. create is a static factory for the same constructor.
 */
package ru.melmeno.tickets.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class BasketFragment_MembersInjector implements MembersInjector<BasketFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<BasketLoader> basketLoaderProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public BasketFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<BasketLoader> basketLoaderProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    // These null checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert basketLoaderProvider != null;
    this.basketLoaderProvider = basketLoaderProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(BasketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider afresh; whether it hands back a shared instance depends on the
    // provider's binding.
    instance.basketLoader = basketLoaderProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  public static MembersInjector<BasketFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<BasketLoader> basketLoaderProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    return new BasketFragment_MembersInjector(
        supertypeInjector, basketLoaderProvider, prefsWrapperProvider);
  }
}
