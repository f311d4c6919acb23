/*
 * Reduces the trip recording state to a three-value status code.
 */
package app.sensor;

import app.events.TripRecordingState;

public final class EnhancedTripStatus implements Status2 {
    public final RecordingController enhancedTripManager;

    public EnhancedTripStatus(RecordingController enhancedTripManager) {
        SensorHelpers.checkParameterNotNull(enhancedTripManager, "enhancedTripManager");
        this.enhancedTripManager = enhancedTripManager;
    }

    @Override
    public final int getStatus() {
        TripRecordingState state = enhancedTripManager.getRecordingState();
        boolean isAvailable = state.isAvailable;
        boolean isEnabledForDevice = state.isEnabledForDevice;
        // Returns 1 when the feature is available and enabled for the device, and 0 when it is
        // available but not enabled. It returns -1 whenever the feature is not available, whatever
        // the device flag says.
        return isAvailable && isEnabledForDevice ? 1 : isAvailable && !isEnabledForDevice ? 0 : -1;
    }
}
