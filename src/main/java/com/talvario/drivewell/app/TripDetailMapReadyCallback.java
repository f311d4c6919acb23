/*
 * When the Google Maps API delivers a ready map, hands it to TripDetailActivity to enable its
 * gestures.
 */
package com.talvario.drivewell.app;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class TripDetailMapReadyCallback implements OnMapReadyCallback {
    @Override
    public final void onMapReady(GoogleMap map) {
        TripDetailActivity.enableMapGestures(map);
    }
}
