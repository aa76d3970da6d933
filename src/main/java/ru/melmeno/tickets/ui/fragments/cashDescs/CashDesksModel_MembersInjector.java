/*
 * Fills the injectable fields of a CashDesksModel, which is a BaseSupportFragment subtype, from
 * Dagger providers. The constructor, or the static create factory, stores one injector for the
 * superclass fields and one Provider for each field of this class. injectMembers first runs the
 * superclass injector, then takes a value from each provider and assigns loader, cashDesksWorker
 * and sessionProvider in that order.
 */
package ru.melmeno.tickets.ui.fragments.cashDescs;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.CashDesksWorker;
import ru.melmeno.tickets.network.CashDesksLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.SessionProvider;

public final class CashDesksModel_MembersInjector implements MembersInjector<CashDesksModel> {
  private final MembersInjector<BaseSupportFragment> supertypeInjector;
  private final Provider<CashDesksLoader> loaderProvider;
  private final Provider<CashDesksWorker> cashDesksWorkerProvider;
  private final Provider<SessionProvider> sessionProvider;

  public CashDesksModel_MembersInjector(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<CashDesksLoader> loaderProvider,
      Provider<CashDesksWorker> cashDesksWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    // These asserts check only when the JVM runs with assertions enabled; with them off, a null
    // argument is stored as it is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
    assert cashDesksWorkerProvider != null;
    this.cashDesksWorkerProvider = cashDesksWorkerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(CashDesksModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so whatever BaseSupportFragment receives is already
    // set when the three assignments below run.
    supertypeInjector.injectMembers(instance);
    instance.loader = loaderProvider.get();
    instance.cashDesksWorker = cashDesksWorkerProvider.get();
    instance.sessionProvider = sessionProvider.get();
  }

  /**
   * Does the same as the constructor, exposed as a static factory.
   */
  public static MembersInjector<CashDesksModel> create(
      MembersInjector<BaseSupportFragment> supertypeInjector,
      Provider<CashDesksLoader> loaderProvider,
      Provider<CashDesksWorker> cashDesksWorkerProvider,
      Provider<SessionProvider> sessionProvider) {
    return new CashDesksModel_MembersInjector(
        supertypeInjector, loaderProvider, cashDesksWorkerProvider, sessionProvider);
  }
}
