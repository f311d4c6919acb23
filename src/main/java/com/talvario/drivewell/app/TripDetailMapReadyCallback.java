package com.talvario.drivewell.app;

import O2.i_2;
import O2.l_2;

public final class TripDetailMapReadyCallback implements l_2 {
    @Override
    public final void onMapReady(i_2 map) {
        TripDetailActivity.enableMapGestures(map);
    }
}
