/*
 * Runs once per process start as the application object: it caps the image cache, builds the
 * dependency graph and injects the storage and preference helpers, starts crash reporting and both
 * analytics services, seeds a default region and profile when needed, and schedules a daily
 * cleanup alarm. Injection must finish before the seeding check, because that check reads the
 * injected preference wrapper and profile worker. Analytics trackers are created lazily and cached
 * per enum key, and both send methods reuse them through getTracker.
 */
package ru.melmeno.tickets;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatDelegate;

import com.androidquery.callback.BitmapAjaxCallback;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.yandex.metrica.YandexMetrica;

import io.fabric.sdk.android.Fabric;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.helpers.SharedPrefs;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.EventListCleaner;
import ru.melmeno.tickets.utils.LogUtils;

public class Globals extends Application {

    static {
        // Runs once at class load, before onCreate and any view inflation, so compat widgets can
        // load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private String TAG = Globals.class.getSimpleName();

    @Inject DaoSession daoSession;

    @Inject PrefsWrapper wrapper;

    @Inject RegionWorker regionWorker;

    @Inject ProfileWorker profileWorker;

    /**
     * Per-key tracker cache; it is read and filled only inside the synchronized getTracker, so
     * each key gets at most one tracker.
     */
    HashMap <TrackerName, Tracker > mTrackers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();

        BitmapAjaxCallback.setCacheLimit(GlobalConstants.MAX_IMG_CASH_COUNT);
        // init must run before the component is requested; inject then fills the four @Inject
        // fields, and without it wrapper and profileWorker below would be null.
        Dagger.get().init(this);
        Dagger.get().applicationComponent().inject(this);
        setupFabricCrashlytics();
        setupAnalytics();
        setupMetrics();
        SharedPrefs prefs = wrapper.getPrefs();
        // Seeding also reruns when the default profile is missing while the flag is already false,
        // so profile data cleared while preferences survive is rebuilt.
        if(prefs.getFirstLaunch() || profileWorker.getProfile("default") == null) {
            onFirstLaunch();
            // The flag is cleared only after seeding returns, so an exception in onFirstLaunch
            // leaves it set and seeding is tried again on the next start.
            prefs.edit().putFirstLaunch(false).apply();
        }
        startCleanDbTask();
    }

    private void enableStrictMod() {
    }

    private void startCleanDbTask(){
        Intent iAlarm = new Intent(getApplicationContext(), EventListCleaner.class);
        // Request code 0, the same target and FLAG_UPDATE_CURRENT yield the same PendingIntent on
        // every start, so setRepeating replaces the earlier alarm instead of stacking another.
        PendingIntent piAlarm = PendingIntent.getService(getApplicationContext(), 0, iAlarm, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // Always moves to the next day before fixing the hour: started at 01:00, the first run is
        // 03:00 tomorrow, not two hours later; seconds and milliseconds keep their current values.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 3);
        calendar.set(Calendar.MINUTE, 0);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, piAlarm);
    }

    private void setupFabricCrashlytics(){
        final Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build())
                .build();
        Fabric.with(this, crashlyticsKit);
    }

    private void setupAnalytics(){
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        analytics.getLogger().setLogLevel(0);
        analytics.setLocalDispatchPeriod(5);
    }

    private void setupMetrics() {
        YandexMetrica.activate(getApplicationContext(), "YOUR_YANDEX_METRICA_API_KEY");
        YandexMetrica.enableActivityAutoTracking(this);
    }

    private void onFirstLaunch(){
        Region region = new Region();
        region.setId(GlobalConstants.DEFAULT_REGION_ID);
        region.setTitle(GlobalConstants.DEFAULT_REGION_NAME);
        regionWorker.insertOrUpdateRegion(region);

        Profile profile = new Profile();
        profile.setId(GlobalConstants.DEFAULT_PROFILE_ID);
        profile.setEmail(GlobalConstants.DEFAULT_PROFILE_EMAIL);
        profile.setRegionId(region.getId());
        profile.setUserSession(CommonUtils.generateUserSession(new Date()));
        profile.setFrontendSession(GlobalConstants.FRONTEND_DEFAULT_SESSION_ID);
        profile.setFrontendRegionId(GlobalConstants.DEFAULT_REGION_ID);
        profileWorker.insertOrUpdateProfile(profile);
        LogUtils.LOGD(TAG, "frontend session updated");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees the image loader's cached bitmaps when the system reports low memory.
        BitmapAjaxCallback.clearCache();
    }

    public static enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
        GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
        ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
    }

    /**
     * Synchronized so two threads can't both miss the cache and build a second tracker for one
     * key; APP_TRACKER is built from a tracking id string, the other two from XML configs, and
     * every new tracker gets advertising id collection.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = null;
            switch (trackerId) {
                case ECOMMERCE_TRACKER:
                    t = analytics.newTracker(R.xml.ecommerce_tracker);
                    break;
                case APP_TRACKER:
                    t = analytics.newTracker("UA-XXXXXXXX-X");
                    break;
                case GLOBAL_TRACKER:
                    t = analytics.newTracker(R.xml.global_tracker);
                    break;
            }
            t.enableAdvertisingIdCollection(true);
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

    public void sendScreenViewHintToAnalytics(int substringId) {
        Tracker t = getTracker(Globals.TrackerName.APP_TRACKER);
        // The screen name stays set on the shared app tracker, so later hits on it carry this name
        // until it is set again.
        t.setScreenName(getString(substringId));
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void sendDataToGAEC(Map<String,String> oTransaction) {
        Tracker t1 = getTracker(Globals.TrackerName.APP_TRACKER);
        Tracker t2 = getTracker(Globals.TrackerName.ECOMMERCE_TRACKER);

        // The same map goes to both the app and the e-commerce tracker, so each transaction is
        // reported once per tracker.
        t1.send(oTransaction);
        t2.send(oTransaction);
    }

}
