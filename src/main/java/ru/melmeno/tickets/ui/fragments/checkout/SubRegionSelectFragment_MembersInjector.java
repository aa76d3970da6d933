/*
 * Fills the fragment's injected members. It runs the BaseSupportFragment injector first and then
 * sets regionsLoader from its provider. The provider is asked again on each injectMembers call, so
 * its scope decides whether instances are shared.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.network.RegionsLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class SubRegionSelectFragment_MembersInjector implements MembersInjector<SubRegionSelectFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<RegionsLoader> regionsLoaderProvider;

  public SubRegionSelectFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<RegionsLoader> regionsLoaderProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert regionsLoaderProvider != null;
    this.regionsLoaderProvider = regionsLoaderProvider;
  }

  @Override
  public void injectMembers(SubRegionSelectFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.regionsLoader = regionsLoaderProvider.get();
  }

  public static MembersInjector<SubRegionSelectFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<RegionsLoader> regionsLoaderProvider) {
    return new SubRegionSelectFragment_MembersInjector(supertypeInjector, regionsLoaderProvider);
  }
}
