/*
 * Drawer screen that shows a slider fragment first and swaps in a fresh one after a region change.
 * It gives its drawer item and first fragment to NavigationDrawerActivity through two overrides.
 * While started, it listens on the default EventBus and opens the intent carried by any
 * StartNewActivityEvent.
 */
package ru.melmeno.tickets.ui;

import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

import ru.melmeno.tickets.constants.GlobalConstants.ActivitiesIdentifier;
import ru.melmeno.tickets.events.StartNewActivityEvent;
import ru.melmeno.tickets.ui.activity.RegionalFrontendSelectActivity;
import ru.melmeno.tickets.ui.activity.base.NavigationDrawerActivity;
import ru.melmeno.tickets.ui.fragments.SliderFragment;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

/**
 * Главный экран: слайдер и категории текущего региона (пункт меню 1).
 */
public class MainActivity extends NavigationDrawerActivity {

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected int getIdNavigationDrawerItem() {
        return ActivitiesIdentifier.MAIN;
    }

    @Override
    protected BaseSupportFragment getInitFragment() {
        // false is passed on first show; the region-change path below passes true.
        return SliderFragment.newInstance(false);
    }

    /**
     * After the region is changed from the drawer, a fresh slider fragment reloads the slides and
     * the categories of the new region.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the region picker triggers the swap; a cancel leaves the
        // current fragment in place.
        if (requestCode == RegionalFrontendSelectActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            BaseSupportFragment fragment = SliderFragment.newInstance(true);
            getSupportFragmentManager().beginTransaction()
                    .replace(getIdContainer(), fragment, fragment.getFragmentTag())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        // Registering in onStart and unregistering in onStop keeps events from starting activities
        // while this screen is hidden.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEvent(StartNewActivityEvent event) {
        startActivity(event.getIntent());
    }
}
