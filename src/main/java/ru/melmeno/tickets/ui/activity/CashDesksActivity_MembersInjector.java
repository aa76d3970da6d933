/*
 * Fills the injectable field of a CashDesksActivity. The AppCompatActivity injector runs first,
 * then cashDesksWorker is taken from its provider with one get call per injection. A null instance
 * is rejected with a NullPointerException.
 */
package ru.melmeno.tickets.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.CashDesksWorker;

public final class CashDesksActivity_MembersInjector implements MembersInjector<CashDesksActivity> {
  private final MembersInjector<android.support.v7.app.AppCompatActivity>
      supertypeInjector;
  private final Provider<CashDesksWorker> cashDesksWorkerProvider;
  public CashDesksActivity_MembersInjector(
      MembersInjector<android.support.v7.app.AppCompatActivity> supertypeInjector,
      Provider<CashDesksWorker> cashDesksWorkerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null is stored
    // unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert cashDesksWorkerProvider != null;
    this.cashDesksWorkerProvider = cashDesksWorkerProvider;
  }

  @Override
  public void injectMembers(CashDesksActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.cashDesksWorker = cashDesksWorkerProvider.get();
  }

  public static MembersInjector<CashDesksActivity> create(
      MembersInjector<android.support.v7.app.AppCompatActivity> supertypeInjector,
      Provider<CashDesksWorker> cashDesksWorkerProvider) {
    return new CashDesksActivity_MembersInjector(supertypeInjector, cashDesksWorkerProvider);
  }
}
