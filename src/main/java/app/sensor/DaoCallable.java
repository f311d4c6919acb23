/*
 * Runs a single Room database operation against a DAO object, picked by an integer opcode, behind
 * the Callable interface. The constructor stores the opcode, the DAO and the input. call()
 * switches on the opcode, casts the DAO to the type that branch expects, and does one of two
 * things: it writes the input inside a transaction, or it runs a prepared query and maps every
 * cursor row to a sensor model object. Write branches return Unit.INSTANCE, and read branches
 * return an ArrayList of models, except the period lookup, which returns one object or null. Each
 * read branch closes its cursor and releases its query before returning, so a query object is used
 * up by one call.
 */
package app.sensor;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import app.work.state.SleepDao;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;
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

import kotlin.Unit;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/* Runs one DAO insert or query, chosen by opcode, on the given DAO with the given input. */
public final class DaoCallable implements Callable {
    /**
     * Selects the branch in call(). Values 0 through 27 each have their own case, and any other
     * value falls to the default quaternion insert, so an unknown opcode writes data rather than
     * throwing.
     */
    public final int opcode;
    /**
     * The DAO the operation runs on. call() casts it to the type the opcode expects, so a DAO of
     * another type throws ClassCastException only when call() runs, not when the callable is
     * built.
     */
    public final Object dao;
    /**
     * Holds one of three kinds of value, depending on the opcode: a RoomSQLiteQuery for read
     * opcodes, a List of rows for most write opcodes, or a single CollectOnlyPeriodData for opcode
     * 14.
     */
    public final Object input;

    /**
     * Only stores the three values. Nothing is checked here, and the database is not touched until
     * call() runs.
     */
    public DaoCallable(int opcode, Object dao, Object input) {
        this.opcode = opcode;
        this.dao = dao;
        this.input = input;
    }

    /**
     * Dispatches on the opcode. Write branches follow the same order: begin, insert, mark
     * successful, end. Read branches call DBUtil.query with maybeCopy false and no cancellation
     * signal, then map rows by column name. Any exception from casting, inserting, querying or
     * parsing propagates to the caller, after the finally block of that branch has ended the
     * transaction or closed the cursor.
     */
    @Override
    public final Object call() {
        // The one return value shared by every write branch. Writes therefore always yield this
        // non-null constant, while reads yield a list or, for opcode 20, a possibly null object.
        Unit unit = Unit.INSTANCE;
        // Opcodes pair up by DAO: 1 writes state rows and 3 reads them, 2 and 4 cover
        // acceleration, 5 and 7 gyroscope, 8 and 10 magnetometer, 9 and 11 geofence, 12 and 15
        // infraction, 13 and 19 location, 14 and 20 the collect-only period, 17 and 21 pressure,
        // 18 and 22 significant motion, 23 and 25 gravity, and 24 and 27 events. Opcodes 6, 16 and
        // 26 only write. The quaternion table is read by 0 and written by the default branch.
        switch (this.opcode) {
            // Reads quaternion rows. The caller's query must select the seven column names looked
            // up below.
            case 0: {
                RoomDatabase database = ((QuaternionDao) dao).database;
                // If a write-style List is paired with this read opcode, this cast throws
                // ClassCastException before any query runs.
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) input;
                // With maybeCopy false, rows are read straight from the database cursor instead of
                // an in-memory copy. The null argument means the query cannot be cancelled.
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    // Columns are found by name, not position, so the SELECT may list them in any
                    // order as long as every name looked up is present in the result.
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time_unix_epoch");
                    int qwIndex = CursorUtil.getColumnIndex(cursor, "q_w");
                    int qxIndex = CursorUtil.getColumnIndex(cursor, "q_x");
                    int qyIndex = CursorUtil.getColumnIndex(cursor, "q_y");
                    int qzIndex = CursorUtil.getColumnIndex(cursor, "q_z");
                    int trackingStateIndex = CursorUtil.getColumnIndex(cursor, "tracking_state");
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    // The list is sized to the row count up front. An empty result returns an
                    // empty list, never null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row
                    // exactly once, including the first.
                    while (cursor.moveToNext()) {
                        long time = cursor.getLong(timeIndex);
                        float qw = cursor.getFloat(qwIndex);
                        float qx = cursor.getFloat(qxIndex);
                        float qy = cursor.getFloat(qyIndex);
                        float qz = cursor.getFloat(qzIndex);
                        String trackingState = cursor.getString(trackingStateIndex);
                        long id = cursor.getLong(idIndex);
                        // Constructor arguments follow the order the values were read: time, the
                        // w, x, y, z components, tracking state, then id.
                        list.add(new QuaternionData(time, qw, qx, qy, qz, trackingState, id));
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // Inserts a List of state rows in one transaction. For example, with a list of three
            // rows where the third insert throws, setTransactionSuccessful is never reached, and
            // endTransaction rolls back all three, so nothing from the batch is stored.
            case 1: {
                StateDataDao stateDataDao = (StateDataDao) dao;
                // The transaction is opened before the try block, so the finally block only runs
                // once a transaction really exists to end.
                stateDataDao.database.beginTransaction();
                try {
                    ((StateDataDao) dao).insertAdapter.insert((List) input);
                    ((StateDataDao) dao).database.setTransactionSuccessful();
                } finally {
                    // Ends the transaction: a commit if setTransactionSuccessful ran, otherwise a
                    // rollback.
                    stateDataDao.database.endTransaction();
                }
                return unit;
            }
            // Inserts acceleration rows using the same begin, insert, mark, end pattern as opcode
            // 1. Opcode 4 reads this table.
            case 2: {
                AccelerationDao accelerationDao = (AccelerationDao) dao;
                accelerationDao.database.beginTransaction();
                try {
                    ((AccelerationDao) dao).insertAdapter.insert((List) input);
                    ((AccelerationDao) dao).database.setTransactionSuccessful();
                } finally {
                    accelerationDao.database.endTransaction();
                }
                return unit;
            }
            // Reads state rows. The nine looked-up columns fill a StateData, with the geofence_
            // prefixed columns read as flat fields rather than as an embedded location.
            case 3: {
                RoomDatabase database = ((StateDataDao) dao).database;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) input;
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    int batteryLevelIndex = CursorUtil.getColumnIndex(cursor, "battery_level");
                    int horizontalAccuracyIndex = CursorUtil.getColumnIndex(cursor, "geofence_horizontal_accuracy");
                    int latitudeIndex = CursorUtil.getColumnIndex(cursor, "geofence_latitude");
                    int longitudeIndex = CursorUtil.getColumnIndex(cursor, "geofence_longitude");
                    int radiusIndex = CursorUtil.getColumnIndex(cursor, "geofence_radius");
                    int reasonIndex = CursorUtil.getColumnIndex(cursor, "reason");
                    int trackingStateIndex = CursorUtil.getColumnIndex(cursor, "tracking_state");
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time_unix_epoch");
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    // An empty result gives an empty list.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        float batteryLevel = cursor.getFloat(batteryLevelIndex);
                        float horizontalAccuracy = cursor.getFloat(horizontalAccuracyIndex);
                        double latitude = cursor.getDouble(latitudeIndex);
                        double longitude = cursor.getDouble(longitudeIndex);
                        float radius = cursor.getFloat(radiusIndex);
                        String reason = cursor.getString(reasonIndex);
                        String trackingState = cursor.getString(trackingStateIndex);
                        long time = cursor.getLong(timeIndex);
                        long id = cursor.getLong(idIndex);
                        // The ninth argument is always the literal 0L rather than a column value,
                        // and the row id is passed last.
                        list.add(new StateData(batteryLevel, horizontalAccuracy, latitude, longitude, radius, reason, trackingState, time, 0L, id));
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // Reads rows from AccelerationDao's table into UserAccelerationData: time, three axes,
            // tracking state and id.
            case 4: {
                RoomDatabase database = ((AccelerationDao) dao).database;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) input;
                // Uses the same database field that opcode 2 writes through, so rows inserted
                // there are visible here once that transaction commits.
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time_unix_epoch");
                    int accelXIndex = CursorUtil.getColumnIndex(cursor, "accel_x");
                    int accelYIndex = CursorUtil.getColumnIndex(cursor, "accel_y");
                    int accelZIndex = CursorUtil.getColumnIndex(cursor, "accel_z");
                    int trackingStateIndex = CursorUtil.getColumnIndex(cursor, "tracking_state");
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long time = cursor.getLong(timeIndex);
                        float accelX = cursor.getFloat(accelXIndex);
                        float accelY = cursor.getFloat(accelYIndex);
                        float accelZ = cursor.getFloat(accelZIndex);
                        String trackingState = cursor.getString(trackingStateIndex);
                        long id = cursor.getLong(idIndex);
                        list.add(new UserAccelerationData(time, accelX, accelY, accelZ, trackingState, id));
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // Inserts gyroscope rows. This DAO keeps its database in __db rather than database,
            // and opcode 7 reads through the same field.
            case 5: {
                GyroscopeDaoImpl gyroscopeDao = (GyroscopeDaoImpl) dao;
                gyroscopeDao.__db.beginTransaction();
                try {
                    ((GyroscopeDaoImpl) dao).insertAdapter.insert((List) input);
                    ((GyroscopeDaoImpl) dao).__db.setTransactionSuccessful();
                } finally {
                    gyroscopeDao.__db.endTransaction();
                }
                return unit;
            }
            // Inserts through AccelerometerDao2, which no read opcode in this class touches.
            case 6: {
                AccelerometerDao2 accelerometerDao2 = (AccelerometerDao2) dao;
                accelerometerDao2.database.beginTransaction();
                try {
                    ((AccelerometerDao2) dao).insertAdapter.insert((List) input);
                    ((AccelerometerDao2) dao).database.setTransactionSuccessful();
                } finally {
                    accelerometerDao2.database.endTransaction();
                }
                return unit;
            }
            // Reads gyroscope rows from the same __db that opcode 5 writes to.
            case 7: {
                RoomDatabase database = ((GyroscopeDaoImpl) dao).__db;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) input;
                // The cursor is released in finally even if mapping a row throws partway through
                // the loop. In that case the partly filled list is discarded.
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time_unix_epoch");
                    int gyroXIndex = CursorUtil.getColumnIndex(cursor, "gyro_x");
                    int gyroYIndex = CursorUtil.getColumnIndex(cursor, "gyro_y");
                    int gyroZIndex = CursorUtil.getColumnIndex(cursor, "gyro_z");
                    int trackingStateIndex = CursorUtil.getColumnIndex(cursor, "tracking_state");
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long time = cursor.getLong(timeIndex);
                        float gyroX = cursor.getFloat(gyroXIndex);
                        float gyroY = cursor.getFloat(gyroYIndex);
                        float gyroZ = cursor.getFloat(gyroZIndex);
                        String trackingState = cursor.getString(trackingStateIndex);
                        long id = cursor.getLong(idIndex);
                        list.add(new GyroscopeData(time, gyroX, gyroY, gyroZ, trackingState, id));
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // Inserts magnetometer rows in one transaction. Opcode 10 reads them back.
            case 8: {
                MagnetometerDao2 magnetometerDao2 = (MagnetometerDao2) dao;
                magnetometerDao2.database.beginTransaction();
                try {
                    ((MagnetometerDao2) dao).insertAdapter.insert((List) input);
                    ((MagnetometerDao2) dao).database.setTransactionSuccessful();
                } finally {
                    magnetometerDao2.database.endTransaction();
                }
                return unit;
            }
            // Inserts geofence rows. This DAO's adapter field is insertionAdapter rather than
            // insertAdapter.
            case 9: {
                GeofenceDataDao geofenceDataDao = (GeofenceDataDao) dao;
                geofenceDataDao.database.beginTransaction();
                try {
                    ((GeofenceDataDao) dao).insertionAdapter.insert((List) input);
                    ((GeofenceDataDao) dao).database.setTransactionSuccessful();
                } finally {
                    geofenceDataDao.database.endTransaction();
                }
                return unit;
            }
            // Reads magnetometer rows: accuracy and computed_bias are read as int, the three bias
            // and three field components as float, and time and id as long.
            case 10: {
                RoomDatabase database = ((MagnetometerDao2) dao).database;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) input;
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    int accuracyIndex = CursorUtil.getColumnIndex(cursor, "accuracy");
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time_unix_epoch");
                    int biasXIndex = CursorUtil.getColumnIndex(cursor, "bias_x");
                    int biasYIndex = CursorUtil.getColumnIndex(cursor, "bias_y");
                    int biasZIndex = CursorUtil.getColumnIndex(cursor, "bias_z");
                    int magXIndex = CursorUtil.getColumnIndex(cursor, "mag_x");
                    int magYIndex = CursorUtil.getColumnIndex(cursor, "mag_y");
                    int magZIndex = CursorUtil.getColumnIndex(cursor, "mag_z");
                    int computedBiasIndex = CursorUtil.getColumnIndex(cursor, "computed_bias");
                    int trackingStateIndex = CursorUtil.getColumnIndex(cursor, "tracking_state");
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int accuracy = cursor.getInt(accuracyIndex);
                        long time = cursor.getLong(timeIndex);
                        float biasX = cursor.getFloat(biasXIndex);
                        float biasY = cursor.getFloat(biasYIndex);
                        float biasZ = cursor.getFloat(biasZIndex);
                        float magX = cursor.getFloat(magXIndex);
                        float magY = cursor.getFloat(magYIndex);
                        float magZ = cursor.getFloat(magZIndex);
                        int computedBias = cursor.getInt(computedBiasIndex);
                        String trackingState = cursor.getString(trackingStateIndex);
                        long id = cursor.getLong(idIndex);
                        // Eleven values are passed in the order read: accuracy first, then time,
                        // bias, field, computed bias, tracking state and id.
                        list.add(new MagnetometerData(accuracy, time, biasX, biasY, biasZ, magX, magY, magZ, computedBias, trackingState, id));
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // Reads geofence rows, each with two optional embedded locations, center and trigger,
            // spread over five prefixed columns apiece.
            case 11: {
                RoomDatabase database = ((GeofenceDataDao) dao).database;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) input;
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    int geofenceIdIndex = CursorUtil.getColumnIndex(cursor, "geofence_id");
                    int radiusIndex = CursorUtil.getColumnIndex(cursor, "radius");
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time_unix_epoch");
                    int batteryLevelIndex = CursorUtil.getColumnIndex(cursor, "battery_level");
                    int exitReasonIndex = CursorUtil.getColumnIndex(cursor, "exit_reason");
                    int exitDistanceIndex = CursorUtil.getColumnIndex(cursor, "exit_distance");
                    int trackingStateIndex = CursorUtil.getColumnIndex(cursor, "tracking_state");
                    int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    int centerLatitudeIndex = CursorUtil.getColumnIndex(cursor, "geofence_center_latitude");
                    int centerLongitudeIndex = CursorUtil.getColumnIndex(cursor, "geofence_center_longitude");
                    int centerAccuracyIndex = CursorUtil.getColumnIndex(cursor, "geofence_center_horizontal_accuracy");
                    int centerSpeedIndex = CursorUtil.getColumnIndex(cursor, "geofence_center_speed");
                    int centerSourceIndex = CursorUtil.getColumnIndex(cursor, "geofence_center_source");
                    int triggerLatitudeIndex = CursorUtil.getColumnIndex(cursor, "geofence_trigger_latitude");
                    int triggerLongitudeIndex = CursorUtil.getColumnIndex(cursor, "geofence_trigger_longitude");
                    int triggerAccuracyIndex = CursorUtil.getColumnIndex(cursor, "geofence_trigger_horizontal_accuracy");
                    int triggerSpeedIndex = CursorUtil.getColumnIndex(cursor, "geofence_trigger_speed");
                    int triggerSourceIndex = CursorUtil.getColumnIndex(cursor, "geofence_trigger_source");
                    // Nineteen column indices are resolved once before the loop, so each row costs
                    // only the getter calls.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String geofenceId = cursor.getString(geofenceIdIndex);
                        float radius = cursor.getFloat(radiusIndex);
                        long time = cursor.getLong(timeIndex);
                        float batteryLevel = cursor.getFloat(batteryLevelIndex);
                        String exitReason = cursor.getString(exitReasonIndex);
                        // exit_distance is nullable: a SQL NULL becomes a null Float instead of a
                        // number, which a plain getFloat result could not express.
                        Float exitDistance = cursor.isNull(exitDistanceIndex) ? null : cursor.getFloat(exitDistanceIndex);
                        String trackingState = cursor.getString(trackingStateIndex);
                        String type = cursor.getString(typeIndex);
                        long id = cursor.getLong(idIndex);
                        // An embedded location is null only when all of its columns are null
                        GeofenceLocation center;
                        // The location is built as soon as even one of the five center columns
                        // holds a value, for example a row with latitude and longitude set but a
                        // null speed.
                        if (cursor.isNull(centerLatitudeIndex) && cursor.isNull(centerLongitudeIndex) && cursor.isNull(centerAccuracyIndex) && cursor.isNull(centerSpeedIndex) && cursor.isNull(centerSourceIndex)) {
                            center = null;
                        } else {
                            double latitude = cursor.getDouble(centerLatitudeIndex);
                            double longitude = cursor.getDouble(centerLongitudeIndex);
                            float accuracy = cursor.getFloat(centerAccuracyIndex);
                            float speed = cursor.getFloat(centerSpeedIndex);
                            String source = cursor.getString(centerSourceIndex);
                            center = new GeofenceLocation(latitude, longitude, accuracy, speed, source);
                        }
                        // The trigger is tested on its own five columns, independently of the
                        // center, so a row may end up with a center and no trigger, the reverse,
                        // both or neither.
                        GeofenceLocation trigger;
                        if (cursor.isNull(triggerLatitudeIndex) && cursor.isNull(triggerLongitudeIndex) && cursor.isNull(triggerAccuracyIndex) && cursor.isNull(triggerSpeedIndex) && cursor.isNull(triggerSourceIndex)) {
                            trigger = null;
                        } else {
                            double latitude = cursor.getDouble(triggerLatitudeIndex);
                            double longitude = cursor.getDouble(triggerLongitudeIndex);
                            float accuracy = cursor.getFloat(triggerAccuracyIndex);
                            float speed = cursor.getFloat(triggerSpeedIndex);
                            String source = cursor.getString(triggerSourceIndex);
                            trigger = new GeofenceLocation(latitude, longitude, accuracy, speed, source);
                        }
                        // The eleventh argument is the literal 0L, and the row id is passed last.
                        // Center and trigger may each be null.
                        list.add(new GeofenceData(geofenceId, radius, center, trigger, time, batteryLevel, exitReason, exitDistance, trackingState, type, 0L, id));
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // Inserts infraction rows via insertionAdapter. Opcode 15 reads them.
            case 12: {
                InfractionDataDao infractionDataDao = (InfractionDataDao) dao;
                infractionDataDao.database.beginTransaction();
                try {
                    ((InfractionDataDao) dao).insertionAdapter.insert((List) input);
                    ((InfractionDataDao) dao).database.setTransactionSuccessful();
                } finally {
                    infractionDataDao.database.endTransaction();
                }
                return unit;
            }
            // Inserts location rows through __insertAdapter on __db. Opcode 19 reads them.
            case 13: {
                LocationDataDao2 locationDataDao2 = (LocationDataDao2) dao;
                locationDataDao2.__db.beginTransaction();
                try {
                    ((LocationDataDao2) dao).__insertAdapter.insert((List) input);
                    ((LocationDataDao2) dao).__db.setTransactionSuccessful();
                } finally {
                    locationDataDao2.__db.endTransaction();
                }
                return unit;
            }
            // Unlike the other writes, inserts one CollectOnlyPeriodData object rather than a
            // List. The DAO's database and adapter fields are cast, so at run time they must hold
            // a RoomDatabase and a SensorEntityInsertAdapter.
            case 14: {
                SleepDao sleepDao = (SleepDao) dao;
                ((RoomDatabase) sleepDao.database).beginTransaction();
                try {
                    ((SensorEntityInsertAdapter) ((SleepDao) dao).insertAdapter).insert((CollectOnlyPeriodData) input);
                    ((RoomDatabase) ((SleepDao) dao).database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) sleepDao.database).endTransaction();
                }
                // Returns the same Unit as the list inserts even though only one object was
                // written.
                return unit;
            }
            // Reads infraction rows. Tracking state and id are not constructor arguments, so they
            // are set through setters on each object after it is built.
            case 15: {
                RoomDatabase database = ((InfractionDataDao) dao).database;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) input;
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time_unix_epoch");
                    int timeZoneIndex = CursorUtil.getColumnIndex(cursor, "time_zone");
                    int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
                    int valueIndex = CursorUtil.getColumnIndex(cursor, "value");
                    int trackingStateIndex = CursorUtil.getColumnIndex(cursor, "tracking_state");
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long time = cursor.getLong(timeIndex);
                        int timeZone = cursor.getInt(timeZoneIndex);
                        String type = cursor.getString(typeIndex);
                        int value = cursor.getInt(valueIndex);
                        // type, timeZone, value and time come from the row, while 0L and 97 are
                        // passed as they stand for every row.
                        InfractionData infractionData = new InfractionData(type, 0L, timeZone, value, 97, time);
                        infractionData.setTrackingState(cursor.getString(trackingStateIndex));
                        infractionData.setId(cursor.getLong(idIndex));
                        list.add(infractionData);
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // Inserts activity rows. No read opcode here targets this DAO.
            case 16: {
                ActivityDataDao activityDataDao = (ActivityDataDao) dao;
                activityDataDao.database.beginTransaction();
                try {
                    ((ActivityDataDao) dao).insertionAdapter.insert((List) input);
                    ((ActivityDataDao) dao).database.setTransactionSuccessful();
                } finally {
                    activityDataDao.database.endTransaction();
                }
                return unit;
            }
            // Inserts pressure rows through __insertAdapter on __db. Opcode 21 reads them.
            case 17: {
                PressureDao pressureDao = (PressureDao) dao;
                pressureDao.__db.beginTransaction();
                try {
                    ((PressureDao) dao).__insertAdapter.insert((List) input);
                    ((PressureDao) dao).__db.setTransactionSuccessful();
                } finally {
                    pressureDao.__db.endTransaction();
                }
                return unit;
            }
            // Inserts significant-motion rows through __insertAdapterOfSignificantMotionData.
            // Opcode 22 reads them.
            case 18: {
                SignificantMotionDao significantMotionDao = (SignificantMotionDao) dao;
                significantMotionDao.__db.beginTransaction();
                try {
                    ((SignificantMotionDao) dao).__insertAdapterOfSignificantMotionData.insert((List) input);
                    ((SignificantMotionDao) dao).__db.setTransactionSuccessful();
                } finally {
                    significantMotionDao.__db.endTransaction();
                }
                return unit;
            }
            // Reads location rows. Eighteen columns map one to one onto the LocationData
            // constructor, in the order they are read below.
            case 19: {
                RoomDatabase database = ((LocationDataDao2) dao).__db;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) input;
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    int altitudeIndex = CursorUtil.getColumnIndex(cursor, "altitude");
                    int batteryLevelIndex = CursorUtil.getColumnIndex(cursor, "battery_level");
                    int courseIndex = CursorUtil.getColumnIndex(cursor, "course");
                    int horizontalAccuracyIndex = CursorUtil.getColumnIndex(cursor, "horizontal_accuracy");
                    int latitudeIndex = CursorUtil.getColumnIndex(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndex(cursor, "longitude");
                    int poweredIndex = CursorUtil.getColumnIndex(cursor, "powered");
                    int speedIndex = CursorUtil.getColumnIndex(cursor, "speed");
                    int sourceIndex = CursorUtil.getColumnIndex(cursor, "source");
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time_unix_epoch");
                    int timeZoneIndex = CursorUtil.getColumnIndex(cursor, "time_zone");
                    int verticalAccuracyIndex = CursorUtil.getColumnIndex(cursor, "vertical_accuracy");
                    int wifiStateIndex = CursorUtil.getColumnIndex(cursor, "wifi_state");
                    int audioContextIndex = CursorUtil.getColumnIndex(cursor, "audio_context");
                    int networkIndex = CursorUtil.getColumnIndex(cursor, "network");
                    int trackingConfigVersionIndex = CursorUtil.getColumnIndex(cursor, "tracking_config_version");
                    int trackingStateIndex = CursorUtil.getColumnIndex(cursor, "tracking_state");
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        double altitude = cursor.getDouble(altitudeIndex);
                        float batteryLevel = cursor.getFloat(batteryLevelIndex);
                        float course = cursor.getFloat(courseIndex);
                        float horizontalAccuracy = cursor.getFloat(horizontalAccuracyIndex);
                        double latitude = cursor.getDouble(latitudeIndex);
                        double longitude = cursor.getDouble(longitudeIndex);
                        // powered, time_zone and wifi_state are read as int, while altitude,
                        // latitude and longitude use double precision.
                        int powered = cursor.getInt(poweredIndex);
                        float speed = cursor.getFloat(speedIndex);
                        String source = cursor.getString(sourceIndex);
                        long time = cursor.getLong(timeIndex);
                        int timeZone = cursor.getInt(timeZoneIndex);
                        float verticalAccuracy = cursor.getFloat(verticalAccuracyIndex);
                        int wifiState = cursor.getInt(wifiStateIndex);
                        String audioContext = cursor.getString(audioContextIndex);
                        String network = cursor.getString(networkIndex);
                        String trackingConfigVersion = cursor.getString(trackingConfigVersionIndex);
                        String trackingState = cursor.getString(trackingStateIndex);
                        long id = cursor.getLong(idIndex);
                        // The argument order must match the read order above, because the mapping
                        // is positional.
                        list.add(new LocationData(altitude, batteryLevel, course, horizontalAccuracy, latitude, longitude, powered, speed, source, time, timeZone, verticalAccuracy, wifiState, audioContext,
                                network, trackingConfigVersion, trackingState, id));
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // Reads the single collect-only period. Only the first row is used, and any further
            // rows are ignored.
            case 20: {
                RoomDatabase database = (RoomDatabase) ((SleepDao) dao).database;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) input;
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    int startTimeIndex = CursorUtil.getColumnIndex(cursor, "start_time");
                    int encodedStartTimeIndex = CursorUtil.getColumnIndex(cursor, "encoded_start_time");
                    int endTimeIndex = CursorUtil.getColumnIndex(cursor, "end_time");
                    int encodedEndTimeIndex = CursorUtil.getColumnIndex(cursor, "encoded_end_time");
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    CollectOnlyPeriodData collectOnlyPeriodData = null;
                    // moveToFirst returns false on an empty result, so this branch returns null
                    // rather than an empty list, and callers must handle null.
                    if (cursor.moveToFirst()) {
                        // The id is read with getInt here, while every other branch reads ids as
                        // long.
                        collectOnlyPeriodData = new CollectOnlyPeriodData(cursor.getLong(startTimeIndex), cursor.getLong(encodedStartTimeIndex), cursor.getLong(endTimeIndex), cursor.getLong(encodedEndTimeIndex), cursor.getInt(idIndex));
                    }
                    return collectOnlyPeriodData;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            case 21: {
                // Reads pressure rows: time, pressure, tracking state and id.
                RoomDatabase database = ((PressureDao) dao).__db;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) input;
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time_unix_epoch");
                    int pressureIndex = CursorUtil.getColumnIndex(cursor, "pressure");
                    int trackingStateIndex = CursorUtil.getColumnIndex(cursor, "tracking_state");
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long time = cursor.getLong(timeIndex);
                        float pressure = cursor.getFloat(pressureIndex);
                        String trackingState = cursor.getString(trackingStateIndex);
                        long id = cursor.getLong(idIndex);
                        list.add(new PressureData(time, pressure, trackingState, id));
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // Reads significant-motion rows. reported_time and time_unix_epoch are separate long
            // columns, both passed through.
            case 22: {
                RoomDatabase database = ((SignificantMotionDao) dao).__db;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) input;
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    int reportedTimeIndex = CursorUtil.getColumnIndex(cursor, "reported_time");
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time_unix_epoch");
                    int batteryLevelIndex = CursorUtil.getColumnIndex(cursor, "battery_level");
                    int trackingStateIndex = CursorUtil.getColumnIndex(cursor, "tracking_state");
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long reportedTime = cursor.getLong(reportedTimeIndex);
                        long time = cursor.getLong(timeIndex);
                        float batteryLevel = cursor.getFloat(batteryLevelIndex);
                        String trackingState = cursor.getString(trackingStateIndex);
                        long id = cursor.getLong(idIndex);
                        // The fifth argument is the literal 0L, and the row id is passed last.
                        list.add(new SignificantMotionData(reportedTime, time, batteryLevel, trackingState, 0L, id));
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // Inserts gravity rows through __insertAdapterOfGravityData. Opcode 25 reads them.
            case 23: {
                GravityDao gravityDao = (GravityDao) dao;
                gravityDao.__db.beginTransaction();
                try {
                    ((GravityDao) dao).__insertAdapterOfGravityData.insert((List) input);
                    ((GravityDao) dao).__db.setTransactionSuccessful();
                } finally {
                    gravityDao.__db.endTransaction();
                }
                return unit;
            }
            // Inserts event rows through __insertionAdapterOfEventData. Opcode 27 reads them.
            case 24: {
                EventDataDao eventDataDao = (EventDataDao) dao;
                eventDataDao.__db.beginTransaction();
                try {
                    ((EventDataDao) dao).__insertionAdapterOfEventData.insert((List) input);
                    ((EventDataDao) dao).__db.setTransactionSuccessful();
                } finally {
                    eventDataDao.__db.endTransaction();
                }
                return unit;
            }
            // Reads gravity rows. The column names are the same accel_x, accel_y and accel_z that
            // opcode 4 reads, but here they map to GravityData.
            case 25: {
                RoomDatabase database = ((GravityDao) dao).__db;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) input;
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time_unix_epoch");
                    int accelXIndex = CursorUtil.getColumnIndex(cursor, "accel_x");
                    int accelYIndex = CursorUtil.getColumnIndex(cursor, "accel_y");
                    int accelZIndex = CursorUtil.getColumnIndex(cursor, "accel_z");
                    int trackingStateIndex = CursorUtil.getColumnIndex(cursor, "tracking_state");
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long time = cursor.getLong(timeIndex);
                        float accelX = cursor.getFloat(accelXIndex);
                        float accelY = cursor.getFloat(accelYIndex);
                        float accelZ = cursor.getFloat(accelZIndex);
                        String trackingState = cursor.getString(trackingStateIndex);
                        long id = cursor.getLong(idIndex);
                        list.add(new GravityData(time, accelX, accelY, accelZ, trackingState, id));
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // Inserts heartbeat rows. No read opcode here returns them.
            case 26: {
                HeartbeatDao heartbeatDao = (HeartbeatDao) dao;
                heartbeatDao.database.beginTransaction();
                try {
                    ((HeartbeatDao) dao).insertionAdapter.insert((List) input);
                    ((HeartbeatDao) dao).database.setTransactionSuccessful();
                } finally {
                    heartbeatDao.database.endTransaction();
                }
                return unit;
            }
            // Reads event rows and parses each values column into a Gson JsonObject.
            case 27: {
                RoomDatabase database = ((EventDataDao) dao).__db;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) input;
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
                    int valuesIndex = CursorUtil.getColumnIndex(cursor, "values");
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time_unix_epoch");
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String type = cursor.getString(typeIndex);
                        String values = cursor.getString(valuesIndex);
                        // The values column holds JSON text
                        com.google.gson.JsonObject json = (com.google.gson.JsonObject) ((com.google.gson.Gson) EngineLazyHolder.engineLazy.getValue()).fromJson(values, com.google.gson.JsonObject.class);
                        long time = cursor.getLong(timeIndex);
                        // The id is not a constructor argument, so it is set afterwards, while 0L
                        // and 24 are passed as they stand.
                        EventData eventData = new EventData(type, json, time, 0L, 24);
                        eventData.setId(cursor.getLong(idIndex));
                        list.add(eventData);
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // Reached by every opcode without a case, such as 28 or -1. It inserts a List of
            // quaternion rows and is the write counterpart of read opcode 0.
            default: {
                QuaternionDao quaternionDao = (QuaternionDao) dao;
                quaternionDao.database.beginTransaction();
                try {
                    ((QuaternionDao) dao).insertAdapter.insert((List) input);
                    ((QuaternionDao) dao).database.setTransactionSuccessful();
                } finally {
                    // Rolls the quaternion batch back if the insert threw before
                    // setTransactionSuccessful.
                    quaternionDao.database.endTransaction();
                }
                return unit;
            }
        }
    }
}
