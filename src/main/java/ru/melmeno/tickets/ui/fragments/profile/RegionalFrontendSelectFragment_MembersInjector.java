/*
 * Fills the four injected fields of RegionalFrontendSelectFragment. It first runs the injector for
 * BaseSupportFragment, so inherited members are set before the subclass ones. The constructor
 * keeps one provider per field. injectMembers calls get() on each provider every time it runs, so
 * whether instances are shared depends on how each provider is scoped. create is a static factory
 * that does the same as the constructor.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.network.FrontendLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class RegionalFrontendSelectFragment_MembersInjector implements MembersInjector<RegionalFrontendSelectFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<FrontendLoader> frontendLoaderProvider;
  private final Provider<ProfileWorker> profileWorkerProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;
  private final Provider<SessionProvider> sessionProvider;

  public RegionalFrontendSelectFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<FrontendLoader> frontendLoaderProvider,
      Provider<ProfileWorker> profileWorkerProvider,
      Provider<PrefsWrapper> prefsWrapperProvider,
      Provider<SessionProvider> sessionProvider) {
    // These asserts only run when Java assertions are enabled; otherwise the arguments are stored
    // unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert frontendLoaderProvider != null;
    this.frontendLoaderProvider = frontendLoaderProvider;
    assert profileWorkerProvider != null;
    this.profileWorkerProvider = profileWorkerProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(RegionalFrontendSelectFragment instance) {
    // Rejects a null instance with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // These direct assignments need the fragment's fields to be at least package-visible, so they
    // cannot be private.
    instance.frontendLoader = frontendLoaderProvider.get();
    instance.profileWorker = profileWorkerProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
    instance.sessionProvider = sessionProvider.get();
  }

  public static MembersInjector<RegionalFrontendSelectFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<FrontendLoader> frontendLoaderProvider,
      Provider<ProfileWorker> profileWorkerProvider,
      Provider<PrefsWrapper> prefsWrapperProvider,
      Provider<SessionProvider> sessionProvider) {
    return new RegionalFrontendSelectFragment_MembersInjector(supertypeInjector, frontendLoaderProvider, profileWorkerProvider, prefsWrapperProvider, sessionProvider);
  }
}
