/*
 * Fills ProfileSignInFragment's four injected fields from their providers. The injector for
 * BaseSupportFragment runs first, so inherited fields are set as well. Every call to injectMembers
 * calls get() once on each provider, so whether the fragment receives shared or new instances is
 * decided by the providers. create is a static factory that passes its arguments straight to the
 * constructor.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.network.rest.ProfileRestLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class ProfileSignInFragment_MembersInjector
    implements MembersInjector<ProfileSignInFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<ProfileRestLoader> profileRestLoaderProvider;
  private final Provider<ProfileWorker> profileWorkerProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public ProfileSignInFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<ProfileRestLoader> profileRestLoaderProvider,
      Provider<ProfileWorker> profileWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    // These assert checks run only when assertions are enabled; otherwise the references are
    // stored without any check.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert profileRestLoaderProvider != null;
    this.profileRestLoaderProvider = profileRestLoaderProvider;
    assert profileWorkerProvider != null;
    this.profileWorkerProvider = profileWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(ProfileSignInFragment instance) {
    // A null fragment is rejected before any injector or provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so fields declared in BaseSupportFragment are set before
    // this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.profileRestLoader = profileRestLoaderProvider.get();
    instance.profileWorker = profileWorkerProvider.get();
    instance.sessionProvider = sessionProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  public static MembersInjector<ProfileSignInFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<ProfileRestLoader> profileRestLoaderProvider,
      Provider<ProfileWorker> profileWorkerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {  
      return new ProfileSignInFragment_MembersInjector(supertypeInjector, profileRestLoaderProvider, profileWorkerProvider, sessionProvider, prefsWrapperProvider);
  }
}
