/*
 * Fills the @Inject fields of ProfileRegistrationFragment from providers. injectMembers first runs
 * the injector for BaseSupportFragment so base-class fields are set. Then each of the four fields
 * takes the value of its provider's get(). create is a static factory taking the same arguments as
 * the constructor.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.network.ProfileLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class ProfileRegistrationFragment_MembersInjector
    implements MembersInjector<ProfileRegistrationFragment> {
  /**
   * Covers the injectable fields declared in BaseSupportFragment.
   */
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<ProfileLoader> profileLoaderProvider;
  private final Provider<RegionWorker> regionWorkerProvider;
  private final Provider<SessionProvider> sessionProviderLazyProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public ProfileRegistrationFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<ProfileLoader> profileLoaderProvider,
      Provider<RegionWorker> regionWorkerProvider,
      Provider<SessionProvider> sessionProviderLazyProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert profileLoaderProvider != null;
    this.profileLoaderProvider = profileLoaderProvider;
    assert regionWorkerProvider != null;
    this.regionWorkerProvider = regionWorkerProvider;
    assert sessionProviderLazyProvider != null;
    this.sessionProviderLazyProvider = sessionProviderLazyProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(ProfileRegistrationFragment instance) {
    // The explicit check gives a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass's own fields.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, and whether it returns a shared instance depends on the
    // provider's scope.
    instance.profileLoader = profileLoaderProvider.get();
    instance.regionWorker = regionWorkerProvider.get();
    instance.sessionProviderLazy = sessionProviderLazyProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  public static MembersInjector<ProfileRegistrationFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<ProfileLoader> profileLoaderProvider,
      Provider<RegionWorker> regionWorkerProvider,
      Provider<SessionProvider> sessionProviderLazyProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    return new ProfileRegistrationFragment_MembersInjector(supertypeInjector, profileLoaderProvider, regionWorkerProvider, sessionProviderLazyProvider, prefsWrapperProvider);
  }
}
