/*
 * Sets basketLoader and orderLoader on a CheckoutAgreeWithOfferFragment from Dagger providers. It
 * first injects the fragment's BaseSupportFragment fields through the superclass injector, then
 * assigns its own two fields. The constructor and the static create factory both take the same
 * three dependencies.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.network.OrderLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class CheckoutAgreeWithOfferFragment_MembersInjector implements MembersInjector<CheckoutAgreeWithOfferFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<BasketLoader> basketLoaderProvider;
  private final Provider<OrderLoader> orderLoaderProvider;

  public CheckoutAgreeWithOfferFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<BasketLoader> basketLoaderProvider,
      Provider<OrderLoader> orderLoaderProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert basketLoaderProvider != null;
    this.basketLoaderProvider = basketLoaderProvider;
    assert orderLoaderProvider != null;
    this.orderLoaderProvider = orderLoaderProvider;
  }

  @Override
  public void injectMembers(CheckoutAgreeWithOfferFragment instance) {
    // A null fragment fails at once with a NullPointerException, before any provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the providers again, so whether fragments share loader instances depends on
    // how those providers are scoped.
    instance.basketLoader = basketLoaderProvider.get();
    instance.orderLoader = orderLoaderProvider.get();
  }

  public static MembersInjector<CheckoutAgreeWithOfferFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<BasketLoader> basketLoaderProvider,
      Provider<OrderLoader> orderLoaderProvider) {
    // Does the same as the constructor, exposed as a static factory.
    return new CheckoutAgreeWithOfferFragment_MembersInjector(supertypeInjector, basketLoaderProvider, orderLoaderProvider);
  }
}
