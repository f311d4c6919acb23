/*
 * One Room shared statement class serving many tables. queryIndex, fixed at construction, selects
 * the SQL returned by createQuery, which Room compiles once and reuses for later executions.
 */
package app.sensor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteQueryBuilder extends SharedSQLiteStatement {
    /**
     * Indices 0 to 16 are listed explicitly; any other value, negative ones included, falls
     * through to the QuaternionData delete.
     */
    public final int queryIndex;

    public DeleteQueryBuilder(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.queryIndex = i;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.queryIndex) {
            case 0:
                // Both placeholders are bound as inclusive bounds, since SQL BETWEEN keeps rows
                // equal to either end.
                return "DELETE FROM StateData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 1:
                return "DELETE FROM UserAccelerationData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 2:
                return "DELETE FROM GyroscopeData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 3:
                return "DELETE FROM ActivityData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 4:
                return "DELETE FROM MagnetometerData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 5:
                return "DELETE FROM GeofenceData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 6:
                return "DELETE FROM InfractionData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 7:
                // Not a delete. It binds end_time and then encoded_end_time, and touches only rows
                // whose encoded_end_time is still 0.
                return "UPDATE CollectOnlyPeriodData SET end_time = ?, encoded_end_time = ? WHERE encoded_end_time = 0";
            case 8:
                return "DELETE FROM LocationData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 9:
                // Has no placeholders and empties the whole table, so callers bind nothing.
                return "DELETE FROM CollectOnlyPeriodData";
            case 10:
                return "DELETE FROM AccelerometerData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 11:
                return "DELETE FROM PressureData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 12:
                return "DELETE FROM SignificantMotionData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 13:
                return "DELETE FROM GravityData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 14:
                return "DELETE FROM EventData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 15:
                return "DELETE FROM HeartbeatData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 16:
                // Unlike index 15, this one has no time range and clears every HeartbeatData row.
                return "DELETE FROM HeartbeatData";
            default:
                return "DELETE FROM QuaternionData WHERE time_unix_epoch BETWEEN ? AND ?";
        }
    }
}
