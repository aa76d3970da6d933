// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Play services maps, not served here).
package com.google.android.gms.maps.model;

/**
 * Describes a marker image: a drawable resource id, or 0 with the hue of a default marker.
 */
public final class BitmapDescriptor {
    private final int resourceId;
    private final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }

    public int getResourceId() {
        return resourceId;
    }

    public float getHue() {
        return hue;
    }
}
