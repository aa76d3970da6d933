/*
 * Injects ResetPasswordFragment: injectMembers rejects a null instance, runs the
 * BaseSupportFragment injector, and then sets profileLoader from its provider; create simply wraps
 * the constructor.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.network.ProfileLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<ProfileLoader> profileLoaderProvider;

  public ResetPasswordFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<ProfileLoader> profileLoaderProvider) {
    // These null checks only run when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert profileLoaderProvider != null;
    this.profileLoaderProvider = profileLoaderProvider;
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection; whether the same ProfileLoader comes back depends on the
    // provider's scope.
    instance.profileLoader = profileLoaderProvider.get();
  }

  public static MembersInjector<ResetPasswordFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<ProfileLoader> profileLoaderProvider) {
    return new ResetPasswordFragment_MembersInjector(supertypeInjector, profileLoaderProvider);
  }
}
