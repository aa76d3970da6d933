/*
 * Dagger members injector for MetroLineSelectFragment. injectMembers first delegates to the
 * BaseSupportFragment injector, then assigns the value from the MetroLoader provider to the
 * package-private metroLoader field. create is a static factory that takes the same two
 * collaborators as the constructor.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.network.MetroLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class MetroLineSelectFragment_MembersInjector implements MembersInjector<MetroLineSelectFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<MetroLoader> metroLoaderProvider;

  public MetroLineSelectFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<MetroLoader> metroLoaderProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // the failure shows up at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert metroLoaderProvider != null;
    this.metroLoaderProvider = metroLoaderProvider;
  }

  @Override
  public void injectMembers(MetroLineSelectFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this subclass's own field.
    supertypeInjector.injectMembers(instance);
    instance.metroLoader = metroLoaderProvider.get();
  }

  public static MembersInjector<MetroLineSelectFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<MetroLoader> metroLoaderProvider) {
    return new MetroLineSelectFragment_MembersInjector(supertypeInjector, metroLoaderProvider);
  }
}
