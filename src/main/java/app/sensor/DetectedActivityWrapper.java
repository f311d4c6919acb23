/*
 * Adapts a detected activity to the two-integer IntervalSource shape: first is its confidence,
 * second its activity type.
 */
package app.sensor;

import com.google.android.gms.location.DetectedActivity;

public final class DetectedActivityWrapper implements IntervalSource {
    public final DetectedActivity detectedActivity;

    public DetectedActivityWrapper(final DetectedActivity detectedActivity2) {
        super();
        // A null source fails here at construction rather than on the first getter call.
        SensorHelpers.checkParameterNotNull((Object)detectedActivity2, "src");
        this.detectedActivity = detectedActivity2;
    }

    @Override
    public int getFirst() {
        return this.detectedActivity.getConfidence();
    }

    @Override
    public int getSecond() {
        return this.detectedActivity.getType();
    }
}
