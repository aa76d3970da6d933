/*
 * Fills the two injected fields of CategorySelectFragment from providers after first running the
 * base type's injector. The fragment calls this through the application component in onCreate,
 * before it reads either field. The static create method is the factory that builds an injector
 * from the three dependencies.
 */
package ru.melmeno.tickets.ui.fragments.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.CategoryWorker;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class CategorySelectFragment_MembersInjector implements MembersInjector<CategorySelectFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<CategoryWorker> categoryWorkerProvider;
  private final Provider<SessionProvider> sessionProvider;

  public CategorySelectFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<CategoryWorker> categoryWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    // These asserts check the dependencies only when assertions are enabled; otherwise null values
    // are stored unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert categoryWorkerProvider != null;
    this.categoryWorkerProvider = categoryWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(CategorySelectFragment instance) {
    // Fails fast with a message instead of letting a null fragment fail later inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base type's fields are injected first, then the fields of this subclass.
    supertypeInjector.injectMembers(instance);
    instance.categoryWorker = categoryWorkerProvider.get();
    instance.sessionProvider = sessionProvider.get();
  }

  public static MembersInjector<CategorySelectFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<CategoryWorker> categoryWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    return new CategorySelectFragment_MembersInjector(
        supertypeInjector, categoryWorkerProvider, sessionProvider);
  }
}
