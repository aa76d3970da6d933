// Stand-in for Yandex Metrica. The served SDK (mobmetricalib 2.62) refuses the app's placeholder API
// key in activate(), so the app could not start: this keeps the two calls the app makes and sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {

    private static boolean activated;

    private YandexMetrica() {
    }

    public static void activate(Context context, String apiKey) {
        activated = true;
    }

    public static void enableActivityAutoTracking(Application application) {
        if (!activated) {
            throw new IllegalStateException("activate() first");
        }
    }
}
