/*
 * Fills the fragment's injected fields from providers, injecting the base fragment's members first
 * and then metroLoader and metroWorker. The providers are stored at construction and queried on
 * every injectMembers call. Whether a call gets a fresh or a shared instance depends on how those
 * providers are scoped.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.MetroWorker;
import ru.melmeno.tickets.network.MetroLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public final class MetroStationSelectFragment_MembersInjector implements MembersInjector<MetroStationSelectFragment> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<MetroLoader> metroLoaderProvider;
  private final Provider<MetroWorker> metroWorkerProvider;

  public MetroStationSelectFragment_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector, 
      Provider<MetroLoader> metroLoaderProvider, 
      Provider<MetroWorker> metroWorkerProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert metroLoaderProvider != null;
    this.metroLoaderProvider = metroLoaderProvider;  
    assert metroWorkerProvider != null;
    this.metroWorkerProvider = metroWorkerProvider;
  }

  @Override
  public void injectMembers(MetroStationSelectFragment instance) {  
    if (instance == null) {
      // A null fragment is rejected here, before any provider is queried.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.metroLoader = metroLoaderProvider.get();
    instance.metroWorker = metroWorkerProvider.get();
  }

  /**
   * Static factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<MetroStationSelectFragment> create(
      MembersInjector<BaseSupportFragment> supertypeInjector, 
      Provider<MetroLoader> metroLoaderProvider, 
      Provider<MetroWorker> metroWorkerProvider) {  
      return new MetroStationSelectFragment_MembersInjector(
      supertypeInjector, metroLoaderProvider, metroWorkerProvider);
  }
}
