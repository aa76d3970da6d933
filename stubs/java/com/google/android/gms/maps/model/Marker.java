// Stand-in for com.google.android.gms.maps.model.Marker (Google Play services maps, not served here).
package com.google.android.gms.maps.model;

/**
 * A marker placed on a map; equal only to itself.
 */
public final class Marker {
    private final LatLng position;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
