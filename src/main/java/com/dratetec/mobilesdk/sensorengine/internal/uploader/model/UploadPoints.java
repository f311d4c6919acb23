/*
 * Bundles the sensor readings gathered for one upload: fourteen lists, each holding one collector
 * data type, plus an int tripEndHint. The constructor stores every argument as given, with no null
 * checks and no copying, so any list may be null and each getter returns the same list object the
 * caller passed in. equals, hashCode and toString all walk the same fifteen fields, starting with
 * tripEndHint and ending with userAccelPoints. A field added here has to be added to all three, or
 * equal objects will stop hashing alike.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader.model;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

import java.util.List;

import app.sensor.SensorHelpers;

public final class UploadPoints {
    private final List<AccelerometerData> accelerometerPoints;
    private final List<ActivityRecognitionData> activityPoints;
    private final List<EventData> eventPoints;
    private final List<GeofenceData> geofencePoints;
    private final List<LocationData> gpsPoints;
    private final List<GravityData> gravityPoints;
    private final List<GyroscopeData> gyroscopePoints;
    private final List<InfractionData> infractionPoints;
    private final List<MagnetometerData> magnetometerPoints;
    private final List<PressureData> pressurePoints;
    private final List<QuaternionData> quaternionPoints;
    private final List<SignificantMotionData> sigmoPoints;
    private final List<StateData> statePoints;
    /**
     * The only field that is not a list. As an int it is compared by value, and it comes first in
     * equals, hashCode and toString even though it is declared between statePoints and
     * userAccelPoints.
     */
    private final int tripEndHint;
    private final List<UserAccelerationData> userAccelPoints;

    /**
     * Arguments are positional. Each list parameter has a different element type, so swapping two
     * lists fails to compile, but tripEndHint must lead here even though its field is declared
     * near the end.
     */
    public UploadPoints(int tripEndHint, List<AccelerometerData> accelerometerPoints, List<ActivityRecognitionData> activityPoints, List<EventData> eventPoints, List<GeofenceData> geofencePoints, List<LocationData> gpsPoints, List<GravityData> gravityPoints, List<GyroscopeData> gyroscopePoints, List<InfractionData> infractionPoints, List<MagnetometerData> magnetometerPoints, List<PressureData> pressurePoints, List<QuaternionData> quaternionPoints, List<SignificantMotionData> sigmoPoints, List<StateData> statePoints, List<UserAccelerationData> userAccelPoints) {
        this.tripEndHint = tripEndHint;
        this.accelerometerPoints = accelerometerPoints;
        this.activityPoints = activityPoints;
        this.eventPoints = eventPoints;
        this.geofencePoints = geofencePoints;
        this.gpsPoints = gpsPoints;
        this.gravityPoints = gravityPoints;
        this.gyroscopePoints = gyroscopePoints;
        this.infractionPoints = infractionPoints;
        this.magnetometerPoints = magnetometerPoints;
        this.pressurePoints = pressurePoints;
        this.quaternionPoints = quaternionPoints;
        this.sigmoPoints = sigmoPoints;
        this.statePoints = statePoints;
        this.userAccelPoints = userAccelPoints;
    }

    /**
     * Returns the stored reference itself, so changing the list through it also changes what this
     * object's equals, hashCode and toString see.
     */
    public final List<AccelerometerData> getAccelerometerPoints() {
        return this.accelerometerPoints;
    }

    public final List<ActivityRecognitionData> getActivityPoints() {
        return this.activityPoints;
    }

    public final List<EventData> getEventPoints() {
        return this.eventPoints;
    }

    public final List<GeofenceData> getGeofencePoints() {
        return this.geofencePoints;
    }

    public final List<LocationData> getGpsPoints() {
        return this.gpsPoints;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadPoints)) {
            return false;
        }
        UploadPoints points = (UploadPoints) other;

        // The hint is checked before any list is compared, so objects with different hints return
        // false without touching their lists.
        int selfTripEndHint = this.tripEndHint;
        int otherTripEndHint = points.tripEndHint;
        if (selfTripEndHint != otherTripEndHint) {
            return false;
        }

        // Thirteen list pairs go through SensorHelpers.equalsNullable in declaration order, and ||
        // stops at the first pair that differs, so the lists after it are not compared.
        if (
                !SensorHelpers.equalsNullable(this.accelerometerPoints, points.accelerometerPoints)
                        || !SensorHelpers.equalsNullable(this.activityPoints, points.activityPoints)
                        || !SensorHelpers.equalsNullable(this.eventPoints, points.eventPoints)
                        || !SensorHelpers.equalsNullable(this.geofencePoints, points.geofencePoints)
                        || !SensorHelpers.equalsNullable(this.gpsPoints, points.gpsPoints)
                        || !SensorHelpers.equalsNullable(this.gravityPoints, points.gravityPoints)
                        || !SensorHelpers.equalsNullable(this.gyroscopePoints, points.gyroscopePoints)
                        || !SensorHelpers.equalsNullable(this.infractionPoints, points.infractionPoints)
                        || !SensorHelpers.equalsNullable(this.magnetometerPoints, points.magnetometerPoints)
                        || !SensorHelpers.equalsNullable(this.pressurePoints, points.pressurePoints)
                        || !SensorHelpers.equalsNullable(this.quaternionPoints, points.quaternionPoints)
                        || !SensorHelpers.equalsNullable(this.sigmoPoints, points.sigmoPoints)
                        || !SensorHelpers.equalsNullable(this.statePoints, points.statePoints)
        ) {
            return false;
        }

        // userAccelPoints is compared last and its result is returned directly, so once every
        // earlier field matches, this pair alone decides.
        return SensorHelpers.equalsNullable(this.userAccelPoints, points.userAccelPoints);
    }

    public final List<GravityData> getGravityPoints() {
        return this.gravityPoints;
    }

    public final List<GyroscopeData> getGyroscopePoints() {
        return this.gyroscopePoints;
    }

    public final List<InfractionData> getInfractionPoints() {
        return this.infractionPoints;
    }

    @Override
    public final int hashCode() {
        // Folds fields in as result*31 + hash, starting from tripEndHint, and a null list adds 0.
        // List.hashCode mixes in every element, so the cost grows with the number of readings.
        // With tripEndHint 1 and every list null, the hint is multiplied by 31 here and thirteen
        // more times below, giving 31 to the 14th power wrapped into int range.
        int result = Integer.hashCode(this.tripEndHint) * 31;
        List<AccelerometerData> accelerometerPoints = this.accelerometerPoints;
        result = (result + (accelerometerPoints == null ? 0 : accelerometerPoints.hashCode())) * 31;
        List<ActivityRecognitionData> activityPoints = this.activityPoints;
        result = (result + (activityPoints == null ? 0 : activityPoints.hashCode())) * 31;
        List<EventData> eventPoints = this.eventPoints;
        result = (result + (eventPoints == null ? 0 : eventPoints.hashCode())) * 31;
        List<GeofenceData> geofencePoints = this.geofencePoints;
        result = (result + (geofencePoints == null ? 0 : geofencePoints.hashCode())) * 31;
        List<LocationData> gpsPoints = this.gpsPoints;
        result = (result + (gpsPoints == null ? 0 : gpsPoints.hashCode())) * 31;
        List<GravityData> gravityPoints = this.gravityPoints;
        result = (result + (gravityPoints == null ? 0 : gravityPoints.hashCode())) * 31;
        List<GyroscopeData> gyroscopePoints = this.gyroscopePoints;
        result = (result + (gyroscopePoints == null ? 0 : gyroscopePoints.hashCode())) * 31;
        List<InfractionData> infractionPoints = this.infractionPoints;
        result = (result + (infractionPoints == null ? 0 : infractionPoints.hashCode())) * 31;
        List<MagnetometerData> magnetometerPoints = this.magnetometerPoints;
        result = (result + (magnetometerPoints == null ? 0 : magnetometerPoints.hashCode())) * 31;
        List<PressureData> pressurePoints = this.pressurePoints;
        result = (result + (pressurePoints == null ? 0 : pressurePoints.hashCode())) * 31;
        List<QuaternionData> quaternionPoints = this.quaternionPoints;
        result = (result + (quaternionPoints == null ? 0 : quaternionPoints.hashCode())) * 31;
        List<SignificantMotionData> sigmoPoints = this.sigmoPoints;
        result = (result + (sigmoPoints == null ? 0 : sigmoPoints.hashCode())) * 31;
        List<StateData> statePoints = this.statePoints;
        result = (result + (statePoints == null ? 0 : statePoints.hashCode())) * 31;
        List<UserAccelerationData> userAccelPoints = this.userAccelPoints;
        // userAccelPoints is added with no final multiply, matching its last place in equals.
        return result + (userAccelPoints != null ? userAccelPoints.hashCode() : 0);
    }

    public final List<MagnetometerData> getMagnetometerPoints() {
        return this.magnetometerPoints;
    }

    public final List<PressureData> getPressurePoints() {
        return this.pressurePoints;
    }

    public final List<QuaternionData> getQuaternionPoints() {
        return this.quaternionPoints;
    }

    public final List<SignificantMotionData> getSigmoPoints() {
        return this.sigmoPoints;
    }

    public final List<StateData> getStatePoints() {
        return this.statePoints;
    }

    public final int getTripEndHint() {
        return this.tripEndHint;
    }

    /**
     * Like the other getters, this returns the caller's original list, or null if null was passed
     * in.
     */
    public final List<UserAccelerationData> getUserAccelPoints() {
        return this.userAccelPoints;
    }

    @Override
    public final String toString() {
        // StringBuilder.append(Object) writes "null" for a null list and otherwise the list's own
        // toString. The text therefore grows with every reading held and can become very large for
        // long trips.
        StringBuilder sb = new StringBuilder();
        sb.append("UploadPoints(tripEndHint=");
        sb.append(this.tripEndHint);
        sb.append(", accelerometerPoints=");
        sb.append(this.accelerometerPoints);
        sb.append(", activityPoints=");
        sb.append(this.activityPoints);
        sb.append(", eventPoints=");
        sb.append(this.eventPoints);
        sb.append(", geofencePoints=");
        sb.append(this.geofencePoints);
        sb.append(", gpsPoints=");
        sb.append(this.gpsPoints);
        sb.append(", gravityPoints=");
        sb.append(this.gravityPoints);
        sb.append(", gyroscopePoints=");
        sb.append(this.gyroscopePoints);
        sb.append(", infractionPoints=");
        sb.append(this.infractionPoints);
        sb.append(", magnetometerPoints=");
        sb.append(this.magnetometerPoints);
        sb.append(", pressurePoints=");
        sb.append(this.pressurePoints);
        sb.append(", quaternionPoints=");
        sb.append(this.quaternionPoints);
        sb.append(", sigmoPoints=");
        sb.append(this.sigmoPoints);
        sb.append(", statePoints=");
        sb.append(this.statePoints);
        sb.append(", userAccelPoints=");
        // Closes the text after the last list, in the same field order that equals and hashCode
        // use.
        return sb.append(this.userAccelPoints).append(')').toString();
    }
}
