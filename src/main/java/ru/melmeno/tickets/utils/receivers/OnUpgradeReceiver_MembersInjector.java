/*
 * Dagger members injector for OnUpgradeReceiver: it runs the BroadcastReceiver injector, then sets
 * prefsWrapper to a Lazy over the PrefsWrapper provider.
 */
package ru.melmeno.tickets.utils.receivers;

import android.content.BroadcastReceiver;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

import ru.melmeno.tickets.helpers.PrefsWrapper;

public final class OnUpgradeReceiver_MembersInjector implements MembersInjector<OnUpgradeReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public OnUpgradeReceiver_MembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    // These checks run only when assertions are enabled; otherwise a null argument is stored and
    // fails later on use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(OnUpgradeReceiver instance) {
    if (instance == null) {
      throw new NullPointerException(
          "Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // DoubleCheckLazy calls the provider on the first get() and returns that same instance
    // afterwards.
    instance.prefsWrapper = DoubleCheckLazy.create(prefsWrapperProvider);
  }

  public static MembersInjector<OnUpgradeReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    return new OnUpgradeReceiver_MembersInjector(supertypeInjector, prefsWrapperProvider);
  }
}
