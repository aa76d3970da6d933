/*
 * Broadcast receiver that, on receipt, clears the app's shared preferences once if the stored
 * version code is below 18, then records 18.
 */
package ru.melmeno.tickets.utils.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.Lazy;

import javax.inject.Inject;

import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.helpers.SharedPrefs;

public class OnUpgradeReceiver extends BroadcastReceiver {
    @Inject
    Lazy<PrefsWrapper> prefsWrapper;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection must run first; prefsWrapper is null until then.
        Dagger.get().applicationComponent().inject(this);
        Integer currentVersion = prefsWrapper.get().getPrefs().getCurrentVersionCode();
        // Run upgrade steps when the stored version code is older than 18
        if (currentVersion < 18) {
            switch (18) {
                case 18:
                    resetSharedPrefs();
                    break;
            }
            // Written after the clear so the new version code survives it, making later broadcasts
            // skip the reset.
            prefsWrapper.get().getPrefs().putCurrentVersionCode(18);
        }
    }

    private void resetSharedPrefs() {
        SharedPrefs sharedPrefs = prefsWrapper.get().getPrefs();
        sharedPrefs.clear();
    }
}
