/*
 * Holds one SharedPrefs instance and hands it out through getPrefs.
 */
package ru.melmeno.tickets.helpers;

public class PrefsWrapper {

    private final SharedPrefs prefs;

    public PrefsWrapper(final SharedPrefs prefs) {
        this.prefs = prefs;
    }

    public SharedPrefs getPrefs() {
        return prefs;
    }
}
