/*
 * Plugs the e-ticket screen into NavigationDrawerActivity through two hooks: the ETICKET
 * identifier for its drawer item, and an EticketFragment built with getInstance(true) as the
 * initial fragment.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;

import ru.melmeno.tickets.constants.GlobalConstants.ActivitiesIdentifier;
import ru.melmeno.tickets.ui.activity.base.NavigationDrawerActivity;
import ru.melmeno.tickets.ui.fragments.EticketFragment;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public class EticketActivity extends NavigationDrawerActivity {

    /**
     * Puts no extras in the intent, so the screen needs nothing from the caller.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, EticketActivity.class);
    }

    @Override
    protected int getIdNavigationDrawerItem() {
        return ActivitiesIdentifier.ETICKET;
    }

    @Override
    protected BaseSupportFragment getInitFragment() {
        return EticketFragment.getInstance(true);
    }
}
