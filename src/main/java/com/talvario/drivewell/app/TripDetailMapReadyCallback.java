package com.talvario.drivewell.app;

import O2.i_2;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class TripDetailMapReadyCallback implements OnMapReadyCallback {
    @Override
    public final void onMapReady(i_2 map) {
        TripDetailActivity.enableMapGestures(map);
    }
}
