/*
 * Fills the four injected fields of Globals from their providers after first running the
 * Application supertype injector; create is the factory that builds it from those providers.
 */
package ru.melmeno.tickets;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.model.DaoSession;

public final class Globals_MembersInjector implements MembersInjector<Globals> {
  private final MembersInjector<Application> supertypeInjector;
  private final Provider<DaoSession> daoSessionProvider;
  private final Provider<RegionWorker> regionWorkerProvider;
  private final Provider<ProfileWorker> profileWorkerProvider;
  private final Provider<PrefsWrapper> wrapperProvider;

  public Globals_MembersInjector(MembersInjector<Application> supertypeInjector,
      Provider<DaoSession> daoSessionProvider,
      Provider<RegionWorker> regionWorkerProvider,
      Provider<ProfileWorker> profileWorkerProvider,
      Provider<PrefsWrapper> wrapperProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails only when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
    assert regionWorkerProvider != null;
    this.regionWorkerProvider = regionWorkerProvider;
    assert profileWorkerProvider != null;
    this.profileWorkerProvider = profileWorkerProvider;
    assert wrapperProvider != null;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public void injectMembers(Globals instance) {  
    // A null target is rejected up front rather than failing partway through the assignments.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // Supertype members are injected before these fields, and get is called on every injection, so
    // whether instances are shared depends on each provider.
    supertypeInjector.injectMembers(instance);  
    instance.daoSession = daoSessionProvider.get();  
    instance.regionWorker = regionWorkerProvider.get();  
    instance.profileWorker = profileWorkerProvider.get();  
    instance.wrapper = wrapperProvider.get();  
  }

  public static MembersInjector<Globals> create(MembersInjector<Application> supertypeInjector,
      Provider<DaoSession> daoSessionProvider,
      Provider<RegionWorker> regionWorkerProvider,
      Provider<ProfileWorker> profileWorkerProvider,
      Provider<PrefsWrapper> wrapperProvider) {  
    // Only forwards its arguments; the null checks happen in the constructor.
    return new Globals_MembersInjector(supertypeInjector, daoSessionProvider, regionWorkerProvider, profileWorkerProvider, wrapperProvider);  
  }
}
