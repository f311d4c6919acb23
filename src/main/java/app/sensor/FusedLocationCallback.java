package app.sensor;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import app.work.state.Preconditions;

public final class FusedLocationCallback extends LocationCallback {
    public final kotlinx.coroutines.channels.m_2 locationFlowChannel;

    public FusedLocationCallback(kotlinx.coroutines.channels.m_2 channel) {
        this.locationFlowChannel = channel;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        SensorHelpers.parameterNotNull(locationResult, "locationResult");
        Iterable locations = locationResult.a;
        SensorHelpers.checkNotNullValue(locations, "getLocations(...)");
        for (Location location : (Iterable<Location>) locations) {
            if (location != null) {
                Preconditions.checkSendResult("locationListener.fusedLocationFlow", ((kotlinx.coroutines.channels.l_2) this.locationFlowChannel).d.o(new AndroidLocation2(location)));
            }
        }
    }
}
