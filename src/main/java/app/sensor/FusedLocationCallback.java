/*
 * Bridges Play services location callbacks into a coroutine channel. Each non-null Location in a
 * result is wrapped in AndroidLocation2 and offered with trySend, which does not suspend, and a
 * failed send is logged under locationListener.fusedLocationFlow instead of being thrown.
 */
package app.sensor;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import app.work.state.EngineHelpers;

public final class FusedLocationCallback extends LocationCallback {
    public final kotlinx.coroutines.channels.SendChannel locationFlowChannel;

    public FusedLocationCallback(kotlinx.coroutines.channels.SendChannel channel) {
        this.locationFlowChannel = channel;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        SensorHelpers.parameterNotNull(locationResult, "locationResult");
        Iterable locations = locationResult.getLocations();
        SensorHelpers.checkNotNullValue(locations, "getLocations(...)");
        for (Location location : (Iterable<Location>) locations) {
            // Null entries in the result are skipped, so the channel receives only wrapped fixes.
            if (location != null) {
                EngineHelpers.logFailedSend("locationListener.fusedLocationFlow", FlowInterop.trySend(this.locationFlowChannel, new AndroidLocation2(location)));
            }
        }
    }
}
