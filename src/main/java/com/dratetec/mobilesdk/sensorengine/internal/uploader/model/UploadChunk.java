/*
 * Holds one chunk of collected sensor data together with device and app identity, laid out for
 * Gson through the @SerializedName keys: ten strings, three ints and fourteen per-sensor maps.
 * Each sensor map is meant to take the shape Companion.toPointsMap builds, a single "points" entry
 * holding that sensor's list. Companion.toPointCounts reads that same key back through the map
 * getters to report how many points each present sensor carries. Every field is final and set once
 * in the constructor, though the maps are held exactly as passed in. equals, hashCode and toString
 * each cover all twenty-seven fields in declaration order.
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
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.google.gson.annotations.SerializedName;

import app.sensor.SensorHelpers;

public final class UploadChunk {

    /**
     * Single shared instance of the nested helper class; its two methods are static, so callers
     * reach them through this field or the class name alike.
     */
    public static final Companion Companion = new Companion();

    /**
     * Identity strings are written under the snake_case keys in the annotations; only deviceId,
     * driverId, appId, appVersion, deviceType and installId go through the constructor's null
     * check, so deviceModel, deviceName, nickname and osVersion may be null.
     */
    @SerializedName(
        "device_id")
    private final String deviceId;
    @SerializedName(
        "driver_id")
    private final String driverId;
    @SerializedName(
        "app_id")
    private final String appId;
    @SerializedName(
        "app_version")
    private final String appVersion;
    @SerializedName(
        "device_model")
    private final String deviceModel;
    @SerializedName(
        "device_name")
    private final String deviceName;
    @SerializedName(
        "device_type")
    private final String deviceType;

    @SerializedName(
        "install_id")
    private final String installId;
    @SerializedName(
        "nickname")
    private final String nickname;
    @SerializedName(
        "os_version")
    private final String osVersion;

    /**
     * Primitive ints, so they have no null case; equals compares them with == and hashCode folds
     * in their plain values.
     */
    @SerializedName(
        "schema_version")
    private final int schemaVersion;
    @SerializedName(
        "trip_end_hint")
    private final int tripEndHint;
    @SerializedName(
        "wifi_connected")
    private final int wifiConnected;

    /**
     * Each sensor field is a map serialized under its annotation name, e.g. "gps", and is meant to
     * hold the single "points" list built by Companion.toPointsMap; a null map is accepted and
     * toPointCounts simply produces no count for it.
     */
    @SerializedName(
        "accelerometer")
    private final Map<String, List<AccelerometerData>> accelerometerPoints;
    @SerializedName(
        "activity")
    private final Map<String, List<ActivityRecognitionData>> activityPoints;
    @SerializedName(
        "event")
    private final Map<String, List<EventData>> eventPoints;
    @SerializedName(
        "geofence")
    private final Map<String, List<GeofenceData>> geofencePoints;
    @SerializedName(
        "gps")
    private final Map<String, List<LocationData>> gpsPoints;
    @SerializedName(
        "gravity")
    private final Map<String, List<GravityData>> gravityPoints;
    @SerializedName(
        "gyroscope")
    private final Map<String, List<GyroscopeData>> gyroscopePoints;
    @SerializedName(
        "infraction")
    private final Map<String, List<InfractionData>> infractionPoints;
    @SerializedName(
        "magnetometer")
    private final Map<String, List<MagnetometerData>> magnetometerPoints;
    @SerializedName(
        "pressure")
    private final Map<String, List<PressureData>> pressurePoints;
    @SerializedName(
        "quaternion")
    private final Map<String, List<QuaternionData>> quaternionPoints;
    @SerializedName(
        "sigmo")
    private final Map<String, List<SignificantMotionData>> sigmoPoints;
    @SerializedName(
        "state")
    private final Map<String, List<StateData>> statePoints;
    /**
     * The JSON key here is hyphenated, while toPointCounts reports this sensor under the unrelated
     * key user_accel_count, so renaming one does not rename the other.
     */
    @SerializedName(
        "user-acceleration")
    private final Map<String, List<UserAccelerationData>> userAccelPoints;

    /**
     * Static helpers that build and inspect the per-sensor maps; the private constructor leaves
     * the outer class's Companion field as the one instance created in this code.
     */
    public static final class Companion {

        private Companion() {}

        /**
         * Wraps one sensor's list as the pair ("points", data) through
         * SensorHelpers.toSingletonMap, the same key toPointCounts later looks up; the list is
         * passed on as given, empty or not.
         */
        public static final Map toPointsMap(final List data) {
            return SensorHelpers.toSingletonMap(new Pair("points", data));
        }

        // Builds "<sensor>_count" entries for every sensor map that holds a "points" list.
        public static Map toPointCounts(UploadChunk uploadChunk) {
            // The chunk is checked under the label "<this>" before any getter runs.
            SensorHelpers.checkNotNullParameter(uploadChunk, "<this>");

            // Each of the fourteen blocks below leaves its pair null unless the sensor map is
            // non-null and its "points" entry is non-null; an empty list is not skipped and gives
            // the string "0", e.g. an empty event list gives event_count = "0".
            Pair<String, String> pair = null;
            Map accelerometerPoints = uploadChunk.getAccelerometerPoints();
            if (accelerometerPoints != null) {
                List list = (List) accelerometerPoints.get(
                    "points");
                if (list != null) {
                    // Counts are stored as decimal strings, e.g. a 5-element list gives "5", so
                    // the result is a String-to-String map.
                    pair = new Pair(
                        "accelerometer_count", String.valueOf(list.size()));
                }
            }

            Pair<String, String> pair2 = null;
            Map activityPoints = uploadChunk.getActivityPoints();
            if (activityPoints != null) {
                List list2 = (List) activityPoints.get(
                    "points");
                if (list2 != null) {
                    pair2 = new Pair(
                        "activity_count", String.valueOf(list2.size()));
                }
            }

            Pair<String, String> pair3 = null;
            Map eventPoints = uploadChunk.getEventPoints();
            if (eventPoints != null) {
                List list3 = (List) eventPoints.get(
                    "points");
                if (list3 != null) {
                    pair3 = new Pair(
                        "event_count", String.valueOf(list3.size()));
                }
            }

            Pair<String, String> pair4 = null;
            Map geofencePoints = uploadChunk.getGeofencePoints();
            if (geofencePoints != null) {
                List list4 = (List) geofencePoints.get(
                    "points");
                if (list4 != null) {
                    pair4 = new Pair(
                        "geofence_count", String.valueOf(list4.size()));
                }
            }

            Pair<String, String> pair5 = null;
            Map gpsPoints = uploadChunk.getGpsPoints();
            if (gpsPoints != null) {
                List list5 = (List) gpsPoints.get(
                    "points");
                if (list5 != null) {
                    pair5 = new Pair(
                        "gps_count", String.valueOf(list5.size()));
                }
            }

            Pair<String, String> pair6 = null;
            Map gravityPoints = uploadChunk.getGravityPoints();
            if (gravityPoints != null) {
                List list6 = (List) gravityPoints.get(
                    "points");
                if (list6 != null) {
                    pair6 = new Pair("gravity_count", String.valueOf(list6.size()));
                }
            }

            Pair<String, String> pair7 = null;
            Map gyroscopePoints = uploadChunk.getGyroscopePoints();
            if (gyroscopePoints != null) {
                List list7 = (List) gyroscopePoints.get(
                    "points");
                if (list7 != null) {
                    pair7 = new Pair(
                        "gyroscope_count", String.valueOf(list7.size()));
                }
            }

            Pair<String, String> pair8 = null;
            Map infractionPoints = uploadChunk.getInfractionPoints();
            if (infractionPoints != null) {
                List list8 = (List) infractionPoints.get(
                    "points");
                if (list8 != null) {
                    pair8 = new Pair("infraction_count", String.valueOf(list8.size()));
                }
            }

            Pair<String, String> pair9 = null;
            Map magnetometerPoints = uploadChunk.getMagnetometerPoints();
            if (magnetometerPoints != null) {
                List list9 = (List) magnetometerPoints.get(
                    "points");
                if (list9 != null) {
                    pair9 = new Pair("magnetometer_count", String.valueOf(list9.size()));
                }
            }

            Pair<String, String> pair10 = null;
            Map pressurePoints = uploadChunk.getPressurePoints();
            if (pressurePoints != null) {
                List list10 = (List) pressurePoints.get(
                    "points");
                if (list10 != null) {
                    pair10 = new Pair("pressure_count", String.valueOf(list10.size()));
                }
            }

            Pair<String, String> pair11 = null;
            Map quaternionPoints = uploadChunk.getQuaternionPoints();
            if (quaternionPoints != null) {
                List list11 = (List) quaternionPoints.get(
                    "points");
                if (list11 != null) {
                    pair11 = new Pair("quaternion_count", String.valueOf(list11.size()));
                }
            }

            Pair<String, String> pair12 = null;
            Map sigmoPoints = uploadChunk.getSigmoPoints();
            if (sigmoPoints != null) {
                List list12 = (List) sigmoPoints.get(
                    "points");
                if (list12 != null) {
                    pair12 = new Pair("sigmo_count", String.valueOf(list12.size()));
                }
            }

            Pair<String, String> pair13 = null;
            Map statePoints = uploadChunk.getStatePoints();
            if (statePoints != null) {
                List list13 = (List) statePoints.get(
                    "points");
                if (list13 != null) {
                    pair13 = new Pair(
                        "state_count", String.valueOf(list13.size()));
                }
            }

            Pair<String, String> pair14 = null;
            Map userAccelPoints = uploadChunk.getUserAccelPoints();
            if (userAccelPoints != null) {
                List list14 = (List) userAccelPoints.get(
                    "points");
                if (list14 != null) {
                    // This key is built by hand rather than from the field's "user-acceleration"
                    // JSON name, so the two must be kept in step manually.
                    pair14 = new Pair("user_accel_count", String.valueOf(list14.size()));
                }
            }

            // filterNotNull drops the pairs of sensors that had no points list and toMap turns the
            // rest into a map in array order; the double cast is needed because the array is built
            // as raw Pair[]. Example: gps with 5 points, an empty event list and every other map
            // null give {event_count=0, gps_count=5}, event first because pair3 precedes pair5.
            // With no lists at all the result is an empty map, not null.
            return MapsKt.toMap((List<Pair<String, String>>) (List) kotlin.collections.ArraysKt.filterNotNull(
                new Pair[]{
                    pair,
                    pair2,
                    pair3,
                    pair4,
                    pair5,
                    pair6,
                    pair7,
                    pair8,
                    pair9,
                    pair10,
                    pair11,
                    pair12,
                    pair13,
                    pair14
                }));
        }
    }

    /**
     * Only six string parameters pass through the null check; the four other strings and all
     * fourteen maps are stored as given, null included. The maps are assigned without copying, so
     * a caller that later changes a passed map changes this chunk's serialized content, its
     * counts, equals and hashCode.
     */
    public UploadChunk(String deviceId, String driverId, String appId, String appVersion, String deviceModel, String deviceName, String deviceType, String installId, String nickname, String osVersion, int schemaVersion, int tripEndHint, int wifiConnected, Map accelerometerPoints, Map activityPoints, Map eventPoints, Map geofencePoints, Map gpsPoints, Map gravityPoints, Map gyroscopePoints, Map infractionPoints, Map magnetometerPoints, Map pressurePoints, Map quaternionPoints, Map sigmoPoints, Map statePoints, Map userAccelPoints) {
        SensorHelpers.checkNotNullParameter(deviceId, "deviceId");
        SensorHelpers.checkNotNullParameter(driverId, "driverId");
        SensorHelpers.checkNotNullParameter(appId, "appId");
        SensorHelpers.checkNotNullParameter(appVersion, "appVersion");
        SensorHelpers.checkNotNullParameter(deviceType, "deviceType");
        SensorHelpers.checkNotNullParameter(installId, "installId");
        this.deviceId = deviceId;
        this.driverId = driverId;
        this.appId = appId;
        this.appVersion = appVersion;
        this.deviceModel = deviceModel;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.installId = installId;
        this.nickname = nickname;
        this.osVersion = osVersion;
        this.schemaVersion = schemaVersion;
        this.tripEndHint = tripEndHint;
        this.wifiConnected = wifiConnected;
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
     * Only the sensor maps have getters; toPointCounts reads all fourteen through them, and each
     * returns the stored map itself, not a copy.
     */
    public final Map getAccelerometerPoints() {
        return this.accelerometerPoints;
    }

    public final Map getActivityPoints() {
        return this.activityPoints;
    }

    public final Map getEventPoints() {
        return this.eventPoints;
    }

    public final Map getGeofencePoints() {
        return this.geofencePoints;
    }

    public final Map getGpsPoints() {
        return this.gpsPoints;
    }

    public final Map getGravityPoints() {
        return this.gravityPoints;
    }

    public final Map getGyroscopePoints() {
        return this.gyroscopePoints;
    }

    public final Map getInfractionPoints() {
        return this.infractionPoints;
    }

    public final Map getMagnetometerPoints() {
        return this.magnetometerPoints;
    }

    public final Map getPressurePoints() {
        return this.pressurePoints;
    }

    public final Map getQuaternionPoints() {
        return this.quaternionPoints;
    }

    public final Map getSigmoPoints() {
        return this.sigmoPoints;
    }

    public final Map getStatePoints() {
        return this.statePoints;
    }

    public final Map getUserAccelPoints() {
        return this.userAccelPoints;
    }

    /**
     * Compares all twenty-seven fields in declaration order and stops at the first mismatch
     * through &&; the three ints use == and every other field goes through
     * SensorHelpers.equalsNullable. A field added to the class has to be added here, in hashCode
     * and in toString to keep them in step.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadChunk)) {
            return false;
        }
        UploadChunk uploadChunk = (UploadChunk) obj;
        return SensorHelpers.equalsNullable(this.deviceId, uploadChunk.deviceId) && SensorHelpers.equalsNullable(this.driverId, uploadChunk.driverId) && SensorHelpers.equalsNullable(this.appId, uploadChunk.appId) && SensorHelpers.equalsNullable(this.appVersion, uploadChunk.appVersion) && SensorHelpers.equalsNullable(this.deviceModel, uploadChunk.deviceModel) && SensorHelpers.equalsNullable(this.deviceName, uploadChunk.deviceName) && SensorHelpers.equalsNullable(this.deviceType, uploadChunk.deviceType) && SensorHelpers.equalsNullable(this.installId, uploadChunk.installId) && SensorHelpers.equalsNullable(this.nickname, uploadChunk.nickname) && SensorHelpers.equalsNullable(this.osVersion, uploadChunk.osVersion) && this.schemaVersion == uploadChunk.schemaVersion && this.tripEndHint == uploadChunk.tripEndHint && this.wifiConnected == uploadChunk.wifiConnected && SensorHelpers.equalsNullable(this.accelerometerPoints, uploadChunk.accelerometerPoints) && SensorHelpers.equalsNullable(this.activityPoints, uploadChunk.activityPoints) && SensorHelpers.equalsNullable(this.eventPoints, uploadChunk.eventPoints) && SensorHelpers.equalsNullable(this.geofencePoints, uploadChunk.geofencePoints) && SensorHelpers.equalsNullable(this.gpsPoints, uploadChunk.gpsPoints) && SensorHelpers.equalsNullable(this.gravityPoints, uploadChunk.gravityPoints) && SensorHelpers.equalsNullable(this.gyroscopePoints, uploadChunk.gyroscopePoints) && SensorHelpers.equalsNullable(this.infractionPoints, uploadChunk.infractionPoints) && SensorHelpers.equalsNullable(this.magnetometerPoints, uploadChunk.magnetometerPoints) && SensorHelpers.equalsNullable(this.pressurePoints, uploadChunk.pressurePoints) && SensorHelpers.equalsNullable(this.quaternionPoints, uploadChunk.quaternionPoints) && SensorHelpers.equalsNullable(this.sigmoPoints, uploadChunk.sigmoPoints) && SensorHelpers.equalsNullable(this.statePoints, uploadChunk.statePoints) && SensorHelpers.equalsNullable(this.userAccelPoints, uploadChunk.userAccelPoints);
    }

    /**
     * Folds the fields in the same order as equals as h = (h + fieldHash) * 31, a null field
     * adding 0 and the last map added without the trailing multiply; int overflow simply wraps.
     * Because Map and List hash codes are built from their entries, the cost grows with the number
     * of points held.
     */
    @Override
    public final int hashCode() {
        // Seeds the fold with deviceId and chains driverId, appId and appVersion, each step
        // multiplying the running value by 31 before the next field is added.
        int iHashStringCombine = (((this.deviceId.hashCode() * 31 + (this.driverId == null ? 0 : this.driverId.hashCode())) * 31 + (this.appId == null ? 0 : this.appId.hashCode())) * 31 + (this.appVersion == null ? 0 : this.appVersion.hashCode())) * 31;
        String str = this.deviceModel;
        int iHashCode = (iHashStringCombine + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.deviceName;
        int iHashStringCombine2 = (((iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31 + (this.deviceType == null ? 0 : this.deviceType.hashCode())) * 31 + (this.installId == null ? 0 : this.installId.hashCode())) * 31;
        String str3 = this.nickname;
        int iHashCode2 = (iHashStringCombine2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.osVersion;
        // Integer.hashCode returns the value itself, so e.g. schemaVersion 2 adds exactly 2 before
        // the next multiply by 31.
        int iCombineInt = ((((iHashCode2 + (str4 == null ? 0 : str4.hashCode())) * 31 + Integer.hashCode(this.schemaVersion)) * 31 + Integer.hashCode(this.tripEndHint)) * 31 + Integer.hashCode(this.wifiConnected)) * 31;
        Map map = this.accelerometerPoints;
        int iHashCode3 = (iCombineInt + (map == null ? 0 : map.hashCode())) * 31;
        Map map2 = this.activityPoints;
        int iHashCode4 = (iHashCode3 + (map2 == null ? 0 : map2.hashCode())) * 31;
        Map map3 = this.eventPoints;
        int iHashCode5 = (iHashCode4 + (map3 == null ? 0 : map3.hashCode())) * 31;
        Map map4 = this.geofencePoints;
        int iHashCode6 = (iHashCode5 + (map4 == null ? 0 : map4.hashCode())) * 31;
        Map map5 = this.gpsPoints;
        int iHashCode7 = (iHashCode6 + (map5 == null ? 0 : map5.hashCode())) * 31;
        Map map6 = this.gravityPoints;
        int iHashCode8 = (iHashCode7 + (map6 == null ? 0 : map6.hashCode())) * 31;
        Map map7 = this.gyroscopePoints;
        int iHashCode9 = (iHashCode8 + (map7 == null ? 0 : map7.hashCode())) * 31;
        Map map8 = this.infractionPoints;
        int iHashCode10 = (iHashCode9 + (map8 == null ? 0 : map8.hashCode())) * 31;
        Map map9 = this.magnetometerPoints;
        int iHashCode11 = (iHashCode10 + (map9 == null ? 0 : map9.hashCode())) * 31;
        Map map10 = this.pressurePoints;
        int iHashCode12 = (iHashCode11 + (map10 == null ? 0 : map10.hashCode())) * 31;
        Map map11 = this.quaternionPoints;
        int iHashCode13 = (iHashCode12 + (map11 == null ? 0 : map11.hashCode())) * 31;
        Map map12 = this.sigmoPoints;
        int iHashCode14 = (iHashCode13 + (map12 == null ? 0 : map12.hashCode())) * 31;
        Map map13 = this.statePoints;
        int iHashCode15 = (iHashCode14 + (map13 == null ? 0 : map13.hashCode())) * 31;
        Map map14 = this.userAccelPoints;
        return iHashCode15 + (map14 != null ? map14.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Concatenates every field including each sensor map's own toString, so the string grows
        // with the point lists and carries the identity values such as deviceId and driverId.
        return "UploadChunk(deviceId=" + this.deviceId + ", driverId=" + this.driverId + ", appId=" + this.appId + ", appVersion=" + this.appVersion + ", deviceModel=" + this.deviceModel + ", deviceName=" + this.deviceName + ", deviceType=" + this.deviceType + ", installId=" + this.installId + ", nickname=" + this.nickname + ", osVersion=" + this.osVersion + ", schemaVersion=" + this.schemaVersion + ", tripEndHint=" + this.tripEndHint + ", wifiConnected=" + this.wifiConnected + ", accelerometerPoints=" + this.accelerometerPoints + ", activityPoints=" + this.activityPoints + ", eventPoints=" + this.eventPoints + ", geofencePoints=" + this.geofencePoints + ", gpsPoints=" + this.gpsPoints + ", gravityPoints=" + this.gravityPoints + ", gyroscopePoints=" + this.gyroscopePoints + ", infractionPoints=" + this.infractionPoints + ", magnetometerPoints=" + this.magnetometerPoints + ", pressurePoints=" + this.pressurePoints + ", quaternionPoints=" + this.quaternionPoints + ", sigmoPoints=" + this.sigmoPoints + ", statePoints=" + this.statePoints + ", userAccelPoints=" + this.userAccelPoints + ')';
    }
}
