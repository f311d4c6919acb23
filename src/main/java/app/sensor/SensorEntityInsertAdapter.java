/*
 * Writes sensor and tracking records into Room tables, with each adapter bound to one record kind
 * by an integer fixed at construction. Room asks createQuery for the INSERT OR REPLACE text and
 * calls bind for each object it inserts. For any type, the column list in createQuery and the
 * index order in bind must therefore match one to one. Values 0 to 11 pick named tables, and any
 * other value falls through to UserAccelerationData in both methods.
 */
package app.sensor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceLocation;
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

/**
 * entityType is final, so the statement text from createQuery and the binding in bind stay paired
 * for the adapter's whole life.
 */
public final class SensorEntityInsertAdapter extends EntityInsertionAdapter {
    // Selects which entity table this adapter writes to.
    public final int entityType;

    /**
     * The int is stored without a range check, and any value outside 0 to 11, negatives included,
     * takes the default branches.
     */
    public SensorEntityInsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.entityType = i;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Every statement wraps the id placeholder in nullif(?, 0), so a bound id of 0 is written
        // as SQL NULL and any other id is inserted as given. OR REPLACE makes a row that conflicts
        // on a key constraint replace the existing row instead of failing the insert.
        switch (this.entityType) {
            case 0:
                // Type 0 has six placeholders, matched by bind indices 1 to 6 with the id last.
                return "INSERT OR REPLACE INTO `GyroscopeData` (`time_unix_epoch`,`gyro_x`,`gyro_y`,`gyro_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 1:
                // Type 1 has eleven placeholders, with the id last at index 11.
                return "INSERT OR REPLACE INTO `MagnetometerData` (`accuracy`,`time_unix_epoch`,`bias_x`,`bias_y`,`bias_z`,`mag_x`,`mag_y`,`mag_z`,`computed_bias`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 2:
                // Type 2 has nineteen placeholders. The nullif id is ninth, not last, and is
                // followed by five geofence-center columns and then five trigger columns.
                return "INSERT OR REPLACE INTO `GeofenceData` (`geofence_id`,`radius`,`time_unix_epoch`,`battery_level`,`exit_reason`,`exit_distance`,`tracking_state`,`type`,`id`,`geofence_center_latitude`,`geofence_center_longitude`,`geofence_center_horizontal_accuracy`,`geofence_center_speed`,`geofence_center_source`,`geofence_trigger_latitude`,`geofence_trigger_longitude`,`geofence_trigger_horizontal_accuracy`,`geofence_trigger_speed`,`geofence_trigger_source`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // Type 3 has six placeholders with the id last.
                return "INSERT OR REPLACE INTO `InfractionData` (`time_unix_epoch`,`time_zone`,`type`,`value`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 4:
                // Type 4 has eighteen placeholders with the id last.
                return "INSERT OR REPLACE INTO `LocationData` (`altitude`,`battery_level`,`course`,`horizontal_accuracy`,`latitude`,`longitude`,`powered`,`speed`,`source`,`time_unix_epoch`,`time_zone`,`vertical_accuracy`,`wifi_state`,`audio_context`,`network`,`tracking_config_version`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 5:
                // Type 5 has five placeholders: the start and end times, their encoded forms, and
                // the id.
                return "INSERT OR REPLACE INTO `CollectOnlyPeriodData` (`start_time`,`encoded_start_time`,`end_time`,`encoded_end_time`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            case 6:
                // Type 6 has six placeholders, the same column shape as the gravity and
                // user-acceleration statements.
                return "INSERT OR REPLACE INTO `AccelerometerData` (`time_unix_epoch`,`accel_x`,`accel_y`,`accel_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 7:
                // Type 7 has four placeholders: timestamp, pressure, tracking state and id.
                return "INSERT OR REPLACE INTO `PressureData` (`time_unix_epoch`,`pressure`,`tracking_state`,`id`) VALUES (?,?,?,nullif(?, 0))";
            case 8:
                // Type 8 has five placeholders with the id last.
                return "INSERT OR REPLACE INTO `SignificantMotionData` (`reported_time`,`time_unix_epoch`,`battery_level`,`tracking_state`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            case 9:
                // Type 9 uses the accel_x to accel_z columns, like types 6 and the default.
                return "INSERT OR REPLACE INTO `GravityData` (`time_unix_epoch`,`accel_x`,`accel_y`,`accel_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 10:
                // Type 10 has seven placeholders: timestamp, the four quaternion components,
                // tracking state and id.
                return "INSERT OR REPLACE INTO `QuaternionData` (`time_unix_epoch`,`q_w`,`q_x`,`q_y`,`q_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 11:
                // Type 11 has nine placeholders, with time_unix_epoch eighth and the id ninth.
                return "INSERT OR REPLACE INTO `StateData` (`battery_level`,`geofence_horizontal_accuracy`,`geofence_latitude`,`geofence_longitude`,`geofence_radius`,`reason`,`tracking_state`,`time_unix_epoch`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            default:
                // The default covers every other entityType and has six placeholders with the id
                // last.
                return "INSERT OR REPLACE INTO `UserAccelerationData` (`time_unix_epoch`,`accel_x`,`accel_y`,`accel_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
        }
    }

    /**
     * The first step casts value to the class chosen by entityType, so an object of any other
     * class throws ClassCastException before anything is bound. Each case then fills every
     * placeholder of its createQuery statement by 1-based index and returns.
     */
    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object value) {
        switch (this.entityType) {
            // For example, a GyroscopeData with id 0 binds 0 at index 6, and nullif stores NULL in
            // the id column.
            case 0:
                GyroscopeData data = (GyroscopeData) value;
                statement.bindLong(1, data.getProcessedTimestamp());
                statement.bindDouble(2, data.getXGyroscope());
                statement.bindDouble(3, data.getYGyroscope());
                statement.bindDouble(4, data.getZGyroscope());
                statement.bindString(5, data.getTrackingState());
                statement.bindLong(6, data.getId());
                return;
            case 1:
                MagnetometerData data2 = (MagnetometerData) value;
                // Accuracy and computed bias are bound as integers. The mag_x to mag_z columns
                // take the uncalibrated axis values, and bias_x to bias_z take the bias values.
                statement.bindLong(1, data2.getAccuracy());
                statement.bindLong(2, data2.getProcessedTimestamp());
                statement.bindDouble(3, data2.getXBias());
                statement.bindDouble(4, data2.getYBias());
                statement.bindDouble(5, data2.getZBias());
                statement.bindDouble(6, data2.getXUncalibrated());
                statement.bindDouble(7, data2.getYUncalibrated());
                statement.bindDouble(8, data2.getZUncalibrated());
                statement.bindLong(9, data2.getComputedBias());
                statement.bindString(10, data2.getTrackingState());
                statement.bindLong(11, data2.getId());
                return;
            case 2:
                GeofenceData data3 = (GeofenceData) value;
                // radius takes the geofence radius, exit_reason the reason, exit_distance the
                // distance, and type the data type.
                statement.bindString(1, data3.getGeofenceId());
                statement.bindDouble(2, data3.getGeofenceRadius());
                statement.bindLong(3, data3.getTimestamp());
                statement.bindDouble(4, data3.getBatteryLevel());
                statement.bindString(5, data3.getReason());
                // A null distance is stored as SQL NULL. Otherwise its float value is widened to
                // double for bindDouble.
                if (data3.getDistance() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, data3.getDistance().floatValue());
                }
                statement.bindString(7, data3.getTrackingState());
                statement.bindString(8, data3.getDataType());
                // The id goes to index 9 because the query lists id before the location columns.
                statement.bindLong(9, data3.getId());
                GeofenceLocation geofenceCenterLocation = data3.getGeofenceCenterLocation();
                // When a center location is present, its five fields fill columns 10 to 14. When
                // it is absent, all five columns are bound to NULL.
                if (geofenceCenterLocation != null) {
                    statement.bindDouble(10, geofenceCenterLocation.getLatitude());
                    statement.bindDouble(11, geofenceCenterLocation.getLongitude());
                    statement.bindDouble(12, geofenceCenterLocation.getHorizontalAccuracy());
                    statement.bindDouble(13, geofenceCenterLocation.getSpeed());
                    statement.bindString(14, geofenceCenterLocation.getSource());
                } else {
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
                // The trigger location fills columns 15 to 19 the same way. The non-null branch
                // returns early, so the NULL bindings after it run only when the trigger is
                // absent.
                GeofenceLocation geofenceTriggerLocation = data3.getGeofenceTriggerLocation();
                if (geofenceTriggerLocation != null) {
                    statement.bindDouble(15, geofenceTriggerLocation.getLatitude());
                    statement.bindDouble(16, geofenceTriggerLocation.getLongitude());
                    statement.bindDouble(17, geofenceTriggerLocation.getHorizontalAccuracy());
                    statement.bindDouble(18, geofenceTriggerLocation.getSpeed());
                    statement.bindString(19, geofenceTriggerLocation.getSource());
                    return;
                }
                statement.bindNull(15);
                statement.bindNull(16);
                statement.bindNull(17);
                statement.bindNull(18);
                statement.bindNull(19);
                return;
            case 3:
                InfractionData data4 = (InfractionData) value;
                statement.bindLong(1, data4.getTimestamp());
                // time_zone and value are bound as integers, and type is bound as text.
                statement.bindLong(2, data4.getTimeZone());
                statement.bindString(3, data4.getType());
                statement.bindLong(4, data4.getValue());
                statement.bindString(5, data4.getTrackingState());
                statement.bindLong(6, data4.getId());
                return;
            case 4:
                LocationData data5 = (LocationData) value;
                statement.bindDouble(1, data5.getAltitude());
                statement.bindDouble(2, data5.getBatteryLevel());
                statement.bindDouble(3, data5.getCourse());
                statement.bindDouble(4, data5.getHorizontalAccuracy());
                statement.bindDouble(5, data5.getLatitude());
                statement.bindDouble(6, data5.getLongitude());
                // powered and wifi_state are bound as integers. tracking_config_version at index
                // 16 takes getVersion.
                statement.bindLong(7, data5.getPowered());
                statement.bindDouble(8, data5.getSpeed());
                statement.bindString(9, data5.getSource());
                statement.bindLong(10, data5.getProcessedTimestamp());
                statement.bindLong(11, data5.getTimeZone());
                statement.bindDouble(12, data5.getVerticalAccuracy());
                statement.bindLong(13, data5.getWifiState());
                statement.bindString(14, data5.getAudioContext());
                statement.bindString(15, data5.getNetwork());
                statement.bindString(16, data5.getVersion());
                statement.bindString(17, data5.getTrackingState());
                statement.bindLong(18, data5.getId());
                return;
            case 5:
                // CollectOnlyPeriodData is read through its fields rather than getters, and all
                // five values, id included, are bound as longs.
                CollectOnlyPeriodData collectOnlyPeriodData = (CollectOnlyPeriodData) value;
                statement.bindLong(1, collectOnlyPeriodData.startTime);
                statement.bindLong(2, collectOnlyPeriodData.encodedStartTime);
                statement.bindLong(3, collectOnlyPeriodData.endTime);
                statement.bindLong(4, collectOnlyPeriodData.encodedEndTime);
                statement.bindLong(5, collectOnlyPeriodData.id);
                return;
            case 6:
                AccelerometerData data6 = (AccelerometerData) value;
                statement.bindLong(1, data6.getProcessedTimestamp());
                statement.bindDouble(2, data6.getXAccel());
                statement.bindDouble(3, data6.getYAccel());
                statement.bindDouble(4, data6.getZAccel());
                statement.bindString(5, data6.getTrackingState());
                statement.bindLong(6, data6.getId());
                return;
            case 7:
                PressureData data7 = (PressureData) value;
                statement.bindLong(1, data7.getProcessedTimestamp());
                statement.bindDouble(2, data7.getPressure());
                statement.bindString(3, data7.getTrackingState());
                statement.bindLong(4, data7.getId());
                return;
            case 8:
                SignificantMotionData data8 = (SignificantMotionData) value;
                // reported_time receives the processed timestamp, and time_unix_epoch receives the
                // system timestamp.
                statement.bindLong(1, data8.getProcessedTimestamp());
                statement.bindLong(2, data8.getSystemTimestamp());
                // The battery level is bound as a double between the two timestamps, matching the
                // column order of the type 8 query.
                statement.bindDouble(3, data8.getBatteryLevel());
                statement.bindString(4, data8.getTrackingState());
                statement.bindLong(5, data8.getId());
                return;
            case 9:
                GravityData data9 = (GravityData) value;
                statement.bindLong(1, data9.getProcessedTimestamp());
                statement.bindDouble(2, data9.getXAccel());
                statement.bindDouble(3, data9.getYAccel());
                statement.bindDouble(4, data9.getZAccel());
                statement.bindString(5, data9.getTrackingState());
                statement.bindLong(6, data9.getId());
                return;
            case 10:
                QuaternionData data10 = (QuaternionData) value;
                statement.bindLong(1, data10.getProcessedTimestamp());
                // The components are bound in w, x, y, z order, matching the q_w to q_z columns.
                statement.bindDouble(2, data10.getW());
                statement.bindDouble(3, data10.getX());
                statement.bindDouble(4, data10.getY());
                statement.bindDouble(5, data10.getZ());
                statement.bindString(6, data10.getTrackingState());
                statement.bindLong(7, data10.getId());
                return;
            case 11:
                StateData data11 = (StateData) value;
                // The last-known accuracy, latitude, longitude and radius fill the four geofence_*
                // columns in the order the query lists them.
                statement.bindDouble(1, data11.getBatteryLevel());
                statement.bindDouble(2, data11.getLastKnownAccuracy());
                statement.bindDouble(3, data11.getLastKnownLatitude());
                statement.bindDouble(4, data11.getLastKnownLongitude());
                statement.bindDouble(5, data11.getLastKnownRadius());
                statement.bindString(6, data11.getStateChangeReason());
                statement.bindString(7, data11.getTrackingState());
                // The timestamp goes eighth, ahead of the id, because time_unix_epoch comes late
                // in the type 11 column list.
                statement.bindLong(8, data11.getTimestamp());
                statement.bindLong(9, data11.getId());
                return;
            default:
                // Every entityType not matched above lands here and is cast to
                // UserAccelerationData, mirroring the default branch of createQuery.
                UserAccelerationData data12 = (UserAccelerationData) value;
                statement.bindLong(1, data12.getProcessedTimestamp());
                statement.bindDouble(2, data12.getXAccel());
                statement.bindDouble(3, data12.getYAccel());
                statement.bindDouble(4, data12.getZAccel());
                statement.bindString(5, data12.getTrackingState());
                statement.bindLong(6, data12.getId());
                return;
        }
    }
}
