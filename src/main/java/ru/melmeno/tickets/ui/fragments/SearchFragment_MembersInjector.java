/*
 * Fills a SearchFragment's injected fields: the base-class injector runs first, then a
 * CategoryWorker and a VenueWorker are taken from their providers and assigned. The static create
 * method builds the injector from those three dependencies.
 */
package ru.melmeno.tickets.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.CategoryWorker;
import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<CategoryWorker> categoryWorkerProvider;
  private final Provider<VenueWorker> venueWorkerProvider;

  public SearchFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<CategoryWorker> categoryWorkerProvider,
      Provider<VenueWorker> venueWorkerProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert categoryWorkerProvider != null;
    this.categoryWorkerProvider = categoryWorkerProvider;
    assert venueWorkerProvider != null;
    this.venueWorkerProvider = venueWorkerProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's own, and each provider get call supplies
    // the value for one field, so whether workers are shared between fragments depends on the
    // provider.
    supertypeInjector.injectMembers(instance);
    instance.categoryWorker = categoryWorkerProvider.get();
    instance.venueWorker = venueWorkerProvider.get();
  }

  public static MembersInjector<SearchFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<CategoryWorker> categoryWorkerProvider,
      Provider<VenueWorker> venueWorkerProvider) {
    return new SearchFragment_MembersInjector(
        supertypeInjector, categoryWorkerProvider, venueWorkerProvider);
  }
}
