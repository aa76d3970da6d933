/*
 * Fills ProfileFragment's session and preferences fields from providers, after running the
 * BaseSupportFragment injector on the same instance. create builds it from those three
 * collaborators. injectMembers throws NullPointerException for a null fragment, and the asserts in
 * the constructor apply only when assertions are enabled.
 */
package ru.melmeno.tickets.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public ProfileFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<SessionProvider> sessionProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before this class's fields.
    supertypeInjector.injectMembers(instance);
    instance.sessionProvider = sessionProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  public static MembersInjector<ProfileFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<SessionProvider> sessionProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    return new ProfileFragment_MembersInjector(
        supertypeInjector, sessionProvider, prefsWrapperProvider);
  }
}
