// Stand-in for com.google.android.gms.analytics.Logger (Google Analytics, not served here).
package com.google.android.gms.analytics;

public final class Logger {
    private int logLevel;

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
