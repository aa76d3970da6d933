/*
 * Dagger members injector for CheckoutThanksFragment. injectMembers first runs the
 * BaseSupportFragment injector on the instance, then assigns the value from the PrefsWrapper
 * provider to the package-private prefsWrapper field. create is a static factory that takes the
 * same two collaborators as the constructor.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class CheckoutThanksFragment_MembersInjector implements MembersInjector<CheckoutThanksFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public CheckoutThanksFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // the failure shows up at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(CheckoutThanksFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this subclass's own field.
    supertypeInjector.injectMembers(instance);
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  public static MembersInjector<CheckoutThanksFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    return new CheckoutThanksFragment_MembersInjector(supertypeInjector, prefsWrapperProvider);
  }
}
