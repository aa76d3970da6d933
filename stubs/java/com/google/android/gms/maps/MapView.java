// Stand-in for com.google.android.gms.maps.MapView (Google Play services maps, not served here).
// An empty view owning one GoogleMap; the camera survives onSaveInstanceState/onCreate.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private static final String STATE_KEY = "MapView.camera";

    private GoogleMap map;

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        map = new GoogleMap(options);
    }

    public void onCreate(Bundle savedInstanceState) {
        GoogleMapOptions saved = savedInstanceState != null ? savedInstanceState.getParcelable(STATE_KEY) : null;
        if (saved != null && saved.getCamera() != null) {
            map = new GoogleMap(saved);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_KEY, new GoogleMapOptions().camera(map.getCameraPosition()));
    }

    /**
     * The callback runs later on the main thread, as with the real map.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
