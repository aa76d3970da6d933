// Stands in for the org.jraf prefs library (org.jraf.android.prefs), which isn't served here.
package org.jraf.android.prefs;

import android.content.SharedPreferences;

/**
 * Reads through to the wrapped SharedPreferences.
 */
public class SharedPreferencesWrapper {

    private final SharedPreferences mWrapped;

    public SharedPreferencesWrapper(SharedPreferences wrapped) {
        mWrapped = wrapped;
    }

    public boolean contains(String key) {
        return mWrapped.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mWrapped.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mWrapped.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mWrapped.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mWrapped.getString(key, defValue);
    }

    public SharedPreferences.Editor edit() {
        return mWrapped.edit();
    }

    /**
     * Removes every stored value.
     */
    public void clear() {
        edit().clear().apply();
    }
}
