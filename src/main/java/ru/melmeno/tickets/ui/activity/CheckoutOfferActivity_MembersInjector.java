/*
 * Fills the @Inject field of CheckoutOfferActivity. The superclass members are injected first
 * through supertypeInjector, then orderLoader is set from its Provider, which is asked for a value
 * on every injectMembers call.
 */
package ru.melmeno.tickets.ui.activity;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.network.OrderLoader;

public final class CheckoutOfferActivity_MembersInjector implements MembersInjector<CheckoutOfferActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<OrderLoader> orderLoaderProvider;

  public CheckoutOfferActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<OrderLoader> orderLoaderProvider) {  
    // These asserts run only when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert orderLoaderProvider != null;
    this.orderLoaderProvider = orderLoaderProvider;
  }

  @Override
  public void injectMembers(CheckoutOfferActivity instance) {  
    // A null target fails at once with an explicit message, before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.orderLoader = orderLoaderProvider.get();
  }

  public static MembersInjector<CheckoutOfferActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<OrderLoader> orderLoaderProvider) {  
    return new CheckoutOfferActivity_MembersInjector(supertypeInjector, orderLoaderProvider);
  }
}
