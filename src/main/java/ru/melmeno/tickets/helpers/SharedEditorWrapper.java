/*
 * Typed editor over SharedPreferences.Editor for the seven keys declared in Shared. Each put
 * method writes its value under a fixed key, or removes that key when given null, and returns this
 * so calls can be chained. Each remove method deletes one key. Nothing is saved until apply or
 * commit is called on the editor; SharedPrefs calls apply after every single change.
 */
package ru.melmeno.tickets.helpers;

import android.content.SharedPreferences;

import org.jraf.android.prefs.EditorWrapper;

public class SharedEditorWrapper extends EditorWrapper {

    public SharedEditorWrapper(SharedPreferences.Editor wrapped) {
        super(wrapped);
    }
    public SharedEditorWrapper putFirstLaunch(Boolean firstLaunch) {
        // A null value removes the key instead of storing it, so a later read through SharedPrefs
        // falls back to the default true.
        if (firstLaunch == null) {
            remove("FIRST_LAUNCH");
        } else {
            // Unboxing cannot meet a null here, because the null case was handled above.
            putBoolean("FIRST_LAUNCH", firstLaunch);
        }
        return this;
    }

    public SharedEditorWrapper removeFirstLaunch() {
        remove("FIRST_LAUNCH");
        return this;
    }

    public SharedEditorWrapper putProfileEmail(String profileEmail) {
        // Passing null behaves like removeProfileEmail, and a later read then yields "default".
        if (profileEmail == null) {
            remove("PROFILE_EMAIL");
        } else {
            putString("PROFILE_EMAIL", profileEmail);
        }
        return this;
    }

    public SharedEditorWrapper removeProfileEmail() {
        remove("PROFILE_EMAIL");
        return this;
    }

    public SharedEditorWrapper putLastLoadSliderTime(Long lastLoadSliderTime) {
        // Passing null removes the key, and a later read then yields 0.
        if (lastLoadSliderTime == null) {
            remove("LAST_LOAD_SLIDER_TIME");
        } else {
            putLong("LAST_LOAD_SLIDER_TIME", lastLoadSliderTime);
        }
        return this;
    }

    public SharedEditorWrapper removeLastLoadSliderTime() {
        remove("LAST_LOAD_SLIDER_TIME");
        return this;
    }

    public SharedEditorWrapper putCurrentTicketCount(Integer currentTicketCount) {
        if (currentTicketCount == null) {
            // This writes the TICKET_COUNT key, matching Shared, not a key based on the method
            // name.
            remove("TICKET_COUNT");
        } else {
            putInt("TICKET_COUNT", currentTicketCount);
        }
        return this;
    }

    public SharedEditorWrapper removeCurrentTicketCount() {
        remove("TICKET_COUNT");
        return this;
    }

    public SharedEditorWrapper putFilterInCashDesksOpened(Boolean filterInCashDesksOpened) {
        // Passing null removes the key, so a later read falls back to false.
        if (filterInCashDesksOpened == null) {
            remove("FILTER_IN_CASH_DESKS_OPENED");
        } else {
            putBoolean("FILTER_IN_CASH_DESKS_OPENED", filterInCashDesksOpened);
        }
        return this;
    }

    public SharedEditorWrapper removeFilterInCashDesksOpened() {
        remove("FILTER_IN_CASH_DESKS_OPENED");
        return this;
    }

    public SharedEditorWrapper putFilterInCategoryEventsOpened(Boolean filterInCategoryEventsOpened) {
        if (filterInCategoryEventsOpened == null) {
            remove("FILTER_IN_CATEGORY_EVENTS_OPENED");
        } else {
            putBoolean("FILTER_IN_CATEGORY_EVENTS_OPENED", filterInCategoryEventsOpened);
        }
        return this;
    }

    public SharedEditorWrapper removeFilterInCategoryEventsOpened() {
        remove("FILTER_IN_CATEGORY_EVENTS_OPENED");
        return this;
    }

    public SharedEditorWrapper putCurrentVersionCode(Integer currentVersionCode) {
        // Passing null removes the key, so a later read falls back to 0.
        if (currentVersionCode == null) {
            remove("CURRENT_VERSION_CODE");
        } else {
            putInt("CURRENT_VERSION_CODE", currentVersionCode);
        }
        return this;
    }

    public SharedEditorWrapper removeCurrentVersionCode() {
        remove("CURRENT_VERSION_CODE");
        return this;
    }

}
