/*
 * Fills ProfilePersonalDataFragment's injected fields. injectMembers runs the BaseSupportFragment
 * injector first, then assigns six fields from one get() call on each provider. The constructor
 * takes the supertype injector and the six providers in a fixed order, and create forwards its
 * arguments in that same order. The fields are package-private, which lets this class in the same
 * package set them directly.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.network.RegionsLoader;
import ru.melmeno.tickets.network.rest.ProfileRestLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class ProfilePersonalDataFragment_MembersInjector
    implements MembersInjector<ProfilePersonalDataFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<ProfileRestLoader> profileRestLoaderProvider;
  private final Provider<RegionWorker> regionWorkerProvider;
  private final Provider<ProfileWorker> profileWorkerProvider;
  /**
   * Holds a Provider whose get() yields the SessionProvider assigned to the fragment.
   */
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;
  private final Provider<RegionsLoader> regionsLoaderProvider;

  public ProfilePersonalDataFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<ProfileRestLoader> profileRestLoaderProvider,
      Provider<RegionWorker> regionWorkerProvider,
      Provider<ProfileWorker> profileWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<PrefsWrapper> prefsWrapperProvider,
      Provider<RegionsLoader> regionsLoaderProvider) {
    // Null checks run only when assertions are enabled; otherwise a null provider surfaces later
    // as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert profileRestLoaderProvider != null;
    this.profileRestLoaderProvider = profileRestLoaderProvider;
    assert regionWorkerProvider != null;
    this.regionWorkerProvider = regionWorkerProvider;
    assert profileWorkerProvider != null;
    this.profileWorkerProvider = profileWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
    assert regionsLoaderProvider != null;
    this.regionsLoaderProvider = regionsLoaderProvider;
  }

  @Override
  public void injectMembers(ProfilePersonalDataFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so base class members are set before this class's fields.
    supertypeInjector.injectMembers(instance);
    // Each get() runs once per injectMembers call; whether repeated injections receive the same
    // objects depends on how the providers are bound.
    instance.profileRestLoader = profileRestLoaderProvider.get();
    instance.regionWorker = regionWorkerProvider.get();
    instance.profileWorker = profileWorkerProvider.get();
    instance.sessionProvider = sessionProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
    instance.regionsLoader = regionsLoaderProvider.get();
  }

  /**
   * Forwards its seven arguments to the constructor unchanged and in the same order.
   */
  public static MembersInjector<ProfilePersonalDataFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<ProfileRestLoader> profileRestLoaderProvider,
      Provider<RegionWorker> regionWorkerProvider,
      Provider<ProfileWorker> profileWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<PrefsWrapper> prefsWrapperProvider,
      Provider<RegionsLoader> regionsLoaderProvider) {
    return new ProfilePersonalDataFragment_MembersInjector(
        supertypeInjector,
        profileRestLoaderProvider,
        regionWorkerProvider,
        profileWorkerProvider,
        sessionProvider,
        prefsWrapperProvider,
        regionsLoaderProvider);
  }
}
