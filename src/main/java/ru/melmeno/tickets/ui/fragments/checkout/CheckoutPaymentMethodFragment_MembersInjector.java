/*
 * Fills the payment-method fragment's injected fields: the base-class injector runs first, then
 * orderLoader is taken from its provider.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.network.OrderLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class CheckoutPaymentMethodFragment_MembersInjector implements MembersInjector<CheckoutPaymentMethodFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<OrderLoader> orderLoaderProvider;

  public CheckoutPaymentMethodFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<OrderLoader> orderLoaderProvider) {
    // These checks run only when Java assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert orderLoaderProvider != null;
    this.orderLoaderProvider = orderLoaderProvider;
  }

  @Override
  public void injectMembers(CheckoutPaymentMethodFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's own, so the provider is consulted only
    // after the superclass injector returns without throwing.
    supertypeInjector.injectMembers(instance);
    instance.orderLoader = orderLoaderProvider.get();
  }

  public static MembersInjector<CheckoutPaymentMethodFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<OrderLoader> orderLoaderProvider) {
    // Static factory with the same effect as the constructor.
    return new CheckoutPaymentMethodFragment_MembersInjector(supertypeInjector, orderLoaderProvider);
  }
}
