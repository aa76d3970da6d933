/*
 * Fills CashDeskOnMapActivity's injected field. It first delegates to the injector for
 * AppCompatActivity, then sets cashDesksWorker from its provider. A null instance is rejected with
 * a NullPointerException before any injection runs, and the static create method builds the
 * injector from the two dependencies.
 */
package ru.melmeno.tickets.ui.activity;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.CashDesksWorker;

public final class CashDeskOnMapActivity_MembersInjector implements MembersInjector<CashDeskOnMapActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<CashDesksWorker> cashDesksWorkerProvider;

  public CashDeskOnMapActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<CashDesksWorker> cashDesksWorkerProvider) {
    // These null checks on the constructor arguments take effect only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert cashDesksWorkerProvider != null;
    this.cashDesksWorkerProvider = cashDesksWorkerProvider;
  }

  @Override
  public void injectMembers(CashDeskOnMapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection comes first, so anything that AppCompatActivity's injector sets is in
    // place before cashDesksWorker.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so whether activities share one CashDesksWorker
    // depends on the provider's scope.
    instance.cashDesksWorker = cashDesksWorkerProvider.get();
  }

  public static MembersInjector<CashDeskOnMapActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<CashDesksWorker> cashDesksWorkerProvider) {
    return new CashDeskOnMapActivity_MembersInjector(supertypeInjector, cashDesksWorkerProvider);
  }
}
