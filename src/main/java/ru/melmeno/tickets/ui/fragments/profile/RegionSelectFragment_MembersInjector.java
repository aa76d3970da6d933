/*
 * Fills RegionSelectFragment's injected fields. injectMembers first lets the BaseSupportFragment
 * injector set the inherited fields. It then takes a RegionsLoader and a RegionWorker from their
 * providers and assigns them straight to the fragment's package-visible fields. create is a static
 * factory over the constructor.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.network.RegionsLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class RegionSelectFragment_MembersInjector implements MembersInjector<RegionSelectFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;

  private final Provider<RegionsLoader> regionsLoaderProvider;

  private final Provider<RegionWorker> regionWorkerProvider;

  public RegionSelectFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<RegionsLoader> regionsLoaderProvider,
      Provider<RegionWorker> regionWorkerProvider) {
    // These asserts only run when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert regionsLoaderProvider != null;
    this.regionsLoaderProvider = regionsLoaderProvider;
    assert regionWorkerProvider != null;
    this.regionWorkerProvider = regionWorkerProvider;
  }

  @Override
  public void injectMembers(RegionSelectFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.regionsLoader = regionsLoaderProvider.get();
    instance.regionWorker = regionWorkerProvider.get();
  }

  public static MembersInjector<RegionSelectFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<RegionsLoader> regionsLoaderProvider,
      Provider<RegionWorker> regionWorkerProvider) {
    return new RegionSelectFragment_MembersInjector(
        supertypeInjector, regionsLoaderProvider, regionWorkerProvider);
  }
}
