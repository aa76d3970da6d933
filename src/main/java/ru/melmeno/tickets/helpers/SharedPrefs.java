/*
 * Process-wide typed access to the app's default SharedPreferences for the seven keys declared in
 * Shared. get creates one shared instance lazily and returns it on every later call. Each getter
 * returns the declared default when its key is absent. Each put or remove opens a fresh editor,
 * makes one change, applies it and returns this for chaining. To make several changes that are
 * applied together, use edit() to get a SharedEditorWrapper and call apply once.
 */
package ru.melmeno.tickets.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.jraf.android.prefs.SharedPreferencesWrapper;

public class SharedPrefs extends SharedPreferencesWrapper {
    /**
     * Cached instance, created by the first call to get.
     */
    private static SharedPrefs sInstance;

    public static SharedPrefs get(Context context) {
        if (sInstance == null) {
            // Only the context from the first call is used; later calls ignore their context
            // argument.
            SharedPreferences wrapped = getWrapped(context);
            sInstance = new SharedPrefs(wrapped);
        }
        return sInstance;
    }

    protected static SharedPreferences getWrapped(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPrefs(SharedPreferences wrapped) {
        super(wrapped);
    }

    @Override
    public SharedEditorWrapper edit() {
        // This covariant override wraps the base editor so that the typed put and remove methods
        // are available.
        return new SharedEditorWrapper(super.edit());
    }

    public Boolean getFirstLaunch() {
        // An absent key yields true; when the key is present, its stored value is returned.
        return !contains("FIRST_LAUNCH") ? true : getBoolean("FIRST_LAUNCH", false);
    }

    public boolean containsFirstLaunch() {
        return contains("FIRST_LAUNCH");
    }

    public SharedPrefs putFirstLaunch(Boolean firstLaunch) {
        // Passing null removes the key through SharedEditorWrapper.putFirstLaunch.
        edit().putFirstLaunch(firstLaunch).apply();
        return this;
    }

    public SharedPrefs removeFirstLaunch() {
        // This calls the base remove directly rather than removeFirstLaunch, with the same effect.
        edit().remove("FIRST_LAUNCH").apply();
        return this;
    }

    public String getProfileEmail() {
        // An absent key yields "default", the same text MigrationTo8 writes as the email of the
        // default profile.
        return !contains("PROFILE_EMAIL") ? "default" : getString("PROFILE_EMAIL", null);
    }

    public boolean containsProfileEmail() {
        return contains("PROFILE_EMAIL");
    }

    public SharedPrefs putProfileEmail(String profileEmail) {
        edit().putProfileEmail(profileEmail).apply();
        return this;
    }

    public SharedPrefs removeProfileEmail() {
        edit().remove("PROFILE_EMAIL").apply();
        return this;
    }

    public Long getLastLoadSliderTime() {
        // An absent key yields 0, for example before any slider load time has been stored.
        return !contains("LAST_LOAD_SLIDER_TIME") ? 0L : getLong("LAST_LOAD_SLIDER_TIME", 0L);
    }

    public boolean containsLastLoadSliderTime() {
        return contains("LAST_LOAD_SLIDER_TIME");
    }

    public SharedPrefs putLastLoadSliderTime(Long lastLoadSliderTime) {
        edit().putLastLoadSliderTime(lastLoadSliderTime).apply();
        return this;
    }

    public SharedPrefs removeLastLoadSliderTime() {
        edit().remove("LAST_LOAD_SLIDER_TIME").apply();
        return this;
    }

    public Integer getCurrentTicketCount() {
        // The value is read from the TICKET_COUNT key, and an absent key gives 0.
        return !contains("TICKET_COUNT") ? 0 : getInt("TICKET_COUNT", 0);
    }

    public boolean containsCurrentTicketCount() {
        return contains("TICKET_COUNT");
    }

    public SharedPrefs putCurrentTicketCount(Integer currentTicketCount) {
        edit().putCurrentTicketCount(currentTicketCount).apply();
        return this;
    }

    public SharedPrefs removeCurrentTicketCount() {
        edit().remove("TICKET_COUNT").apply();
        return this;
    }

    public Boolean getFilterInCashDesksOpened() {
        // An absent key yields false, and so does a stored false.
        return !contains("FILTER_IN_CASH_DESKS_OPENED") ? false : getBoolean("FILTER_IN_CASH_DESKS_OPENED", false);
    }

    public boolean containsFilterInCashDesksOpened() {
        return contains("FILTER_IN_CASH_DESKS_OPENED");
    }

    public SharedPrefs putFilterInCashDesksOpened(Boolean filterInCashDesksOpened) {
        edit().putFilterInCashDesksOpened(filterInCashDesksOpened).apply();
        return this;
    }

    public SharedPrefs removeFilterInCashDesksOpened() {
        edit().remove("FILTER_IN_CASH_DESKS_OPENED").apply();
        return this;
    }

    public Boolean getFilterInCategoryEventsOpened() {
        // An absent key yields false, the same default as the cash desks filter flag.
        return !contains("FILTER_IN_CATEGORY_EVENTS_OPENED") ? false : getBoolean("FILTER_IN_CATEGORY_EVENTS_OPENED", false);
    }

    public boolean containsFilterInCategoryEventsOpened() {
        return contains("FILTER_IN_CATEGORY_EVENTS_OPENED");
    }

    public SharedPrefs putFilterInCategoryEventsOpened(Boolean filterInCategoryEventsOpened) {
        edit().putFilterInCategoryEventsOpened(filterInCategoryEventsOpened).apply();
        return this;
    }

    public SharedPrefs removeFilterInCategoryEventsOpened() {
        edit().remove("FILTER_IN_CATEGORY_EVENTS_OPENED").apply();
        return this;
    }

    public Integer getCurrentVersionCode() {
        // The result is 0 when the key has never been written or has been removed.
        return !contains("CURRENT_VERSION_CODE") ? 0 : getInt("CURRENT_VERSION_CODE", 0);
    }

    public boolean containsCurrentVersionCode() {
        return contains("CURRENT_VERSION_CODE");
    }

    public SharedPrefs putCurrentVersionCode(Integer currentVersionCode) {
        // Passing null removes the key, so the next read returns 0.
        edit().putCurrentVersionCode(currentVersionCode).apply();
        return this;
    }

    public SharedPrefs removeCurrentVersionCode() {
        edit().remove("CURRENT_VERSION_CODE").apply();
        return this;
    }

}
