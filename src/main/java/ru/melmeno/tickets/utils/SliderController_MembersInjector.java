/*
 * Dagger member injector for SliderController: it holds one provider for each of the two injected
 * fields, and injectMembers writes a freshly obtained value from each into the instance.
 */
package ru.melmeno.tickets.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.network.EventsLoader;

public final class SliderController_MembersInjector implements MembersInjector<SliderController> {
  private final Provider<EventsLoader> loaderProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public SliderController_MembersInjector(
      Provider<EventsLoader> loaderProvider, Provider<PrefsWrapper> prefsWrapperProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // as given.
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(SliderController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the package-visible fields directly, which is why SliderController cannot make them
    // private.
    instance.loader = loaderProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<SliderController> create(
      Provider<EventsLoader> loaderProvider, Provider<PrefsWrapper> prefsWrapperProvider) {
      return new SliderController_MembersInjector(loaderProvider, prefsWrapperProvider);
  }
}
