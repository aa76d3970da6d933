/*
 * Fills the injected fields of a CheckoutContactsFragment. injectMembers first runs the injector
 * for BaseSupportFragment, then takes one value each for the order loader, profile store, session
 * and preferences. Providers are held rather than values, so each injection asks them again, and
 * whether that yields a shared or new object depends on the providers. create is a static factory
 * that does the same as the constructor.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.network.OrderLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class CheckoutContactsFragment_MembersInjector implements MembersInjector<CheckoutContactsFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<OrderLoader> orderLoaderProvider;
  private final Provider<ProfileWorker> profileWorkerProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public CheckoutContactsFragment_MembersInjector(MembersInjector<BaseSupportFragment> supertypeInjector, Provider<OrderLoader> orderLoaderProvider, Provider<ProfileWorker> profileWorkerProvider, Provider<SessionProvider> sessionProvider, Provider<PrefsWrapper> prefsWrapperProvider) {  
    // These checks run only when Java assertions are enabled. Otherwise a null provider shows up
    // as a NullPointerException at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert orderLoaderProvider != null;
    this.orderLoaderProvider = orderLoaderProvider;
    assert profileWorkerProvider != null;
    this.profileWorkerProvider = profileWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(CheckoutContactsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, so whatever BaseSupportFragment needs is in place before
    // the fragment's own fields.
    supertypeInjector.injectMembers(instance);
    instance.orderLoader = orderLoaderProvider.get();
    instance.profileWorker = profileWorkerProvider.get();
    instance.sessionProvider = sessionProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  public static MembersInjector<CheckoutContactsFragment> create(MembersInjector<BaseSupportFragment> supertypeInjector, Provider<OrderLoader> orderLoaderProvider, Provider<ProfileWorker> profileWorkerProvider, Provider<SessionProvider> sessionProvider, Provider<PrefsWrapper> prefsWrapperProvider) {  
      return new CheckoutContactsFragment_MembersInjector(supertypeInjector, orderLoaderProvider, profileWorkerProvider, sessionProvider, prefsWrapperProvider);
  }
}
