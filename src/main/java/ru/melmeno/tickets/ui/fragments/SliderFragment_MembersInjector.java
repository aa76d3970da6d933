/*
 * Fills the injected fields of a SliderFragment for Dagger. It first injects the
 * BaseSupportFragment members through the supertype injector, then sets categoryLoader and
 * sessionProvider from their providers. create builds one injector from the three collaborators,
 * which can then be applied to each fragment instance.
 */
package ru.melmeno.tickets.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.network.CategoryLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class SliderFragment_MembersInjector implements MembersInjector<SliderFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<CategoryLoader> categoryLoaderProvider;
  private final Provider<SessionProvider> sessionProvider;

  public SliderFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<CategoryLoader> categoryLoaderProvider,
      Provider<SessionProvider> sessionProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert categoryLoaderProvider != null;
    this.categoryLoaderProvider = categoryLoaderProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(SliderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // get is called on each injection, so the provider's scope decides whether fragments share one
    // loader or each gets a new one.
    instance.categoryLoader = categoryLoaderProvider.get();
    instance.sessionProvider = sessionProvider.get();
  }

  public static MembersInjector<SliderFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<CategoryLoader> categoryLoaderProvider,
      Provider<SessionProvider> sessionProvider) {
    return new SliderFragment_MembersInjector(
        supertypeInjector, categoryLoaderProvider, sessionProvider);
  }
}
