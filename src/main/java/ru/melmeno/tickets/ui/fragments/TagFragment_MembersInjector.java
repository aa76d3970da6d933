/*
 * Injects a TagFragment: it first runs the BaseSupportFragment injector, then assigns daoSession
 * from its provider, fetching from the provider on each injectMembers call. create builds this
 * injector from the same two sources, and injecting into null throws NullPointerException.
 */
package ru.melmeno.tickets.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class TagFragment_MembersInjector implements MembersInjector<TagFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<DaoSession> daoSessionProvider;

  public TagFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<DaoSession> daoSessionProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public void injectMembers(TagFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the fragment's own field.
    supertypeInjector.injectMembers(instance);
    instance.daoSession = daoSessionProvider.get();
  }

  public static MembersInjector<TagFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<DaoSession> daoSessionProvider) {
    return new TagFragment_MembersInjector(supertypeInjector, daoSessionProvider);
  }
}
