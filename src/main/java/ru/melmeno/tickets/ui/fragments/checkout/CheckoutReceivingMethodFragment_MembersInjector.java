/*
 * Fills the receiving-method fragment's injected fields: its base-class fields first, then
 * orderLoader from its provider.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.network.OrderLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class CheckoutReceivingMethodFragment_MembersInjector implements MembersInjector<CheckoutReceivingMethodFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<OrderLoader> orderLoaderProvider;

  public CheckoutReceivingMethodFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<OrderLoader> orderLoaderProvider) {
    // These checks run only with Java assertions enabled; otherwise a null argument is kept until
    // injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert orderLoaderProvider != null;
    this.orderLoaderProvider = orderLoaderProvider;
  }

  @Override
  public void injectMembers(CheckoutReceivingMethodFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs first, so orderLoader is assigned only after the base-class
    // fields are in place.
    supertypeInjector.injectMembers(instance);
    instance.orderLoader = orderLoaderProvider.get();
  }

  public static MembersInjector<CheckoutReceivingMethodFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<OrderLoader> orderLoaderProvider) {
    // Static factory with the same effect as the constructor.
    return new CheckoutReceivingMethodFragment_MembersInjector(supertypeInjector, orderLoaderProvider);
  }
}
