/*
 * Drawer-hosted settings screen that starts CheckoutOfferActivity on request and shows spam
 * settings as a fragment pushed over the settings fragment.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import ru.melmeno.tickets.constants.GlobalConstants.ActivitiesIdentifier;
import ru.melmeno.tickets.ui.activity.base.NavigationDrawerActivity;
import ru.melmeno.tickets.ui.fragments.SettingsFragment;
import ru.melmeno.tickets.ui.fragments.SpamFragment;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public class SettingsActivity extends NavigationDrawerActivity implements SettingsFragment.OnSettingsFragmentInteraction {

  public static Intent createIntent(Context context) {
      return new Intent(context, SettingsActivity.class);
  }

  @Override
  protected int getIdNavigationDrawerItem() {
    return ActivitiesIdentifier.SETTINGS;
  }

  @Override
  protected BaseSupportFragment getInitFragment() {
    return SettingsFragment.newInstance();
  }

  @Override
  public void showOfferta() {
    Intent intent = CheckoutOfferActivity.getCallingIntent(SettingsActivity.this);
    startActivity(intent);
  }

  @Override
  public void showSpamSettings() {
    changeToBack();

    // A new spam fragment is built on each call with no tag, and the unnamed back stack entry lets
    // back return to the settings fragment.
    Fragment spamFragment = SpamFragment.newInstance();
    getSupportFragmentManager().beginTransaction()
        .replace(getIdContainer(), spamFragment, null)
        .addToBackStack(null)
        .commit();
  }
}
