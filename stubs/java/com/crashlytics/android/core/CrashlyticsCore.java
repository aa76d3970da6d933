// Stand-in for com.crashlytics.android.core.CrashlyticsCore (Crashlytics, not served here).
// log() writes to logcat unless disabled; nothing is reported anywhere.
package com.crashlytics.android.core;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {
    private final boolean disabled;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public void log(String message) {
        if (!disabled) {
            Log.i("CrashlyticsCore", message);
        }
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
