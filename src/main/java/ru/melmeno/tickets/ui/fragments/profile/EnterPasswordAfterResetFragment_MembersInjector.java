/*
 * Fills the fragment's injected fields. injectMembers first runs the BaseSupportFragment injector,
 * then sets profileLoader, prefsWrapper and sessionProvider from one get() call on each provider.
 * The fields are package-private, which lets this class in the same package assign them.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.network.ProfileLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class EnterPasswordAfterResetFragment_MembersInjector
    implements MembersInjector<EnterPasswordAfterResetFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<ProfileLoader> profileLoaderProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;
  private final Provider<SessionProvider> sessionProvider;

  public EnterPasswordAfterResetFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<ProfileLoader> profileLoaderProvider,
      Provider<PrefsWrapper> prefsWrapperProvider,
      Provider<SessionProvider> sessionProvider) {
    // These checks run only with Java assertions enabled; without them a null provider fails
    // later, at get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert profileLoaderProvider != null;
    this.profileLoaderProvider = profileLoaderProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(EnterPasswordAfterResetFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are injected first, then this class's three fields.
    supertypeInjector.injectMembers(instance);
    instance.profileLoader = profileLoaderProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
    instance.sessionProvider = sessionProvider.get();
  }

  /**
   * Static factory taking the same four arguments as the constructor.
   */
  public static MembersInjector<EnterPasswordAfterResetFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<ProfileLoader> profileLoaderProvider,
      Provider<PrefsWrapper> prefsWrapperProvider,
      Provider<SessionProvider> sessionProvider) {
    return new EnterPasswordAfterResetFragment_MembersInjector(
        supertypeInjector,
        profileLoaderProvider,
        prefsWrapperProvider,
        sessionProvider);
  }
}
