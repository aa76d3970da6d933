/*
 * Fills the injected field of a VenueOnMapActivity. injectMembers first runs the AppCompatActivity
 * supertype injector, then sets venueLoader from its provider, calling get on each injection.
 * create is a static factory for the constructor.
 */
package ru.melmeno.tickets.ui;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.VenueWorker;

public final class VenueOnMapActivity_MembersInjector implements MembersInjector<VenueOnMapActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<VenueWorker> venueLoaderProvider;

  public VenueOnMapActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<VenueWorker> venueLoaderProvider) {
    // These asserts check for null only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert venueLoaderProvider != null;
    this.venueLoaderProvider = venueLoaderProvider;
  }

  @Override
  public void injectMembers(VenueOnMapActivity instance) {
    // A null activity fails at once, before either injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.venueLoader = venueLoaderProvider.get();
  }

  public static MembersInjector<VenueOnMapActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<VenueWorker> venueLoaderProvider) {
    return new VenueOnMapActivity_MembersInjector(supertypeInjector, venueLoaderProvider);
  }
}
