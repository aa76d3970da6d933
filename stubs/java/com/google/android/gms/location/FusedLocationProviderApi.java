// Stand-in for com.google.android.gms.location.FusedLocationProviderApi (Google Play services, not served here).
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {
    Location getLastLocation(GoogleApiClient client);
}
