/*
 * One Room deletion adapter class serves fifteen entity tables, chosen by the integer kind given
 * at construction. createQuery returns a delete-by-id statement for that table, and bind fills its
 * single placeholder with the entity's id, so the two switches must stay aligned case by case.
 * Kinds 0 to 13 each name one table. Any other value, including negatives, falls to the default
 * QuaternionData case.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecordDeleteBinder extends androidx.room.EntityDeletionOrUpdateAdapter {
    /**
     * Decides both the SQL text and the entity cast, and never changes, so each adapter always
     * deletes from one table. For example, kind 4 deletes from MagnetometerData using
     * MagnetometerData.getId().
     */
    public final int kind;

    public RecordDeleteBinder(androidx.room.RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    /**
     * Room prepares the statement from this text. Every query has exactly one placeholder, which
     * bind fills at index 1.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `StateData` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `UserAccelerationData` WHERE `id` = ?";
            case 2:
                return "DELETE FROM `GyroscopeData` WHERE `id` = ?";
            // Here the table is ActivityData, while bind casts the entity to
            // ActivityRecognitionData.
            case 3:
                return "DELETE FROM `ActivityData` WHERE `id` = ?";
            case 4:
                return "DELETE FROM `MagnetometerData` WHERE `id` = ?";
            case 5:
                return "DELETE FROM `GeofenceData` WHERE `id` = ?";
            case 6:
                return "DELETE FROM `InfractionData` WHERE `id` = ?";
            case 7:
                return "DELETE FROM `LocationData` WHERE `id` = ?";
            case 8:
                return "DELETE FROM `AccelerometerData` WHERE `id` = ?";
            case 9:
                return "DELETE FROM `PressureData` WHERE `id` = ?";
            case 10:
                return "DELETE FROM `SignificantMotionData` WHERE `id` = ?";
            case 11:
                return "DELETE FROM `GravityData` WHERE `id` = ?";
            case 12:
                return "DELETE FROM `EventData` WHERE `id` = ?";
            case 13:
                return "DELETE FROM `HeartbeatData` WHERE `id` = ?";
            // Reached by kind 14 and by any kind not listed above.
            default:
                return "DELETE FROM `QuaternionData` WHERE `id` = ?";
        }
    }

    /**
     * The entity must be the class that matches kind, or the cast throws ClassCastException. A
     * null entity throws NullPointerException when getId is called.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                statement.bindLong(1, ((StateData) entity).getId());
                return;
            case 1:
                statement.bindLong(1, ((UserAccelerationData) entity).getId());
                return;
            case 2:
                statement.bindLong(1, ((GyroscopeData) entity).getId());
                return;
            case 3:
                statement.bindLong(1, ((ActivityRecognitionData) entity).getId());
                return;
            case 4:
                statement.bindLong(1, ((MagnetometerData) entity).getId());
                return;
            case 5:
                statement.bindLong(1, ((GeofenceData) entity).getId());
                return;
            case 6:
                statement.bindLong(1, ((InfractionData) entity).getId());
                return;
            case 7:
                statement.bindLong(1, ((LocationData) entity).getId());
                return;
            case 8:
                statement.bindLong(1, ((AccelerometerData) entity).getId());
                return;
            case 9:
                statement.bindLong(1, ((PressureData) entity).getId());
                return;
            case 10:
                statement.bindLong(1, ((SignificantMotionData) entity).getId());
                return;
            case 11:
                statement.bindLong(1, ((GravityData) entity).getId());
                return;
            case 12:
                statement.bindLong(1, ((EventData) entity).getId());
                return;
            case 13:
                statement.bindLong(1, ((HeartbeatData) entity).getId());
                return;
            default:
                statement.bindLong(1, ((QuaternionData) entity).getId());
                return;
        }
    }
}
