package app.sensor;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

/**
 * Callable implementation for executing accelerometer database queries.
 *
 * <p>Opcode 0 maps every row of the query to AccelerometerData; any other opcode reads a single
 * long from the first row, or 0 when there is no row.
 *
 * @param dao The data access object for accelerometer data
 * @param statement The SQL query statement
 * @param opcode Operation code that determines which query to execute
 */
public final class CursorCallable implements Callable {
  public final int opcode;
  public final AccelerometerDao2 dao;
  public final androidx.room.RoomSQLiteQuery statement;

  public CursorCallable(AccelerometerDao2 dao, androidx.room.RoomSQLiteQuery statement, int opcode) {
    this.opcode = opcode;
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public Object call() {
    int opcode = this.opcode;
    androidx.room.RoomSQLiteQuery statement = this.statement;
    AccelerometerDao2 dao = this.dao;
    switch (opcode) {
      case 0:
        {
          Cursor cursor = DBUtil.query(dao.database, statement, false, null);

          ArrayList list;
          try {
            // Columns are looked up by name once, before the loop, so column order in the SELECT
            // does not matter.
            int timeUnixEpochIndex = CursorUtil.getColumnIndex(cursor, "time_unix_epoch");
            int accelX = CursorUtil.getColumnIndex(cursor, "accel_x");
            int accelY = CursorUtil.getColumnIndex(cursor, "accel_y");
            int accelZ = CursorUtil.getColumnIndex(cursor, "accel_z");
            int trackingState = CursorUtil.getColumnIndex(cursor, "tracking_state");
            int id = CursorUtil.getColumnIndex(cursor, "id");
            // The list is presized to the cursor's row count.
            list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
              AccelerometerData data =
                  new AccelerometerData(
                      cursor.getLong(timeUnixEpochIndex),
                      cursor.getFloat(accelX),
                      cursor.getFloat(accelY),
                      cursor.getFloat(accelZ),
                      cursor.getString(trackingState),
                      cursor.getLong(id));
              list.add(data);
            }
          } finally {
            // The cursor is closed, and statement.m() runs, even when a row fails to map.
            cursor.close();
            statement.release();
          }

          return list;
        }
      default:
        {
          Cursor cursor = DBUtil.query(dao.database, statement, false, null);

          try {
            // Reads column 0 of the first row. An empty result yields 0, so an empty table and a
            // stored 0 look the same to callers.
            return cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
          } finally {
            cursor.close();
            statement.release();
          }
        }
    }
  }
}
