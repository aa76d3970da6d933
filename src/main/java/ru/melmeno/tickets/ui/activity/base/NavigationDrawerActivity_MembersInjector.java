/*
 * Dagger members injector for NavigationDrawerActivity. Each injectMembers call first runs the
 * AppCompatActivity injector and then sets prefsWrapper from its provider. create is the factory
 * for this injector. The constructor checks both dependencies with asserts, which are active only
 * when assertions are enabled.
 */
package ru.melmeno.tickets.ui.activity.base;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.helpers.PrefsWrapper;

public final class NavigationDrawerActivity_MembersInjector
    implements MembersInjector<NavigationDrawerActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public NavigationDrawerActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(NavigationDrawerActivity instance) {
    // A null instance fails at once with a NullPointerException before any injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, then this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  public static MembersInjector<NavigationDrawerActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    return new NavigationDrawerActivity_MembersInjector(supertypeInjector, prefsWrapperProvider);
  }
}
