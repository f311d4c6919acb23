/*
 * Runs a prepared Room statement against the DAO's database and maps every returned row to an
 * ActivityRecognitionData, decoding the predictions column from JSON with a shared Gson instance.
 * The cursor is closed and the statement released in a finally block, so both happen even when a
 * column lookup or decoding throws.
 */
package app.sensor;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import com.google.gson.Gson;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityRecognitionQuery implements Callable {
    public final ActivityDataDao database;
    public final RoomSQLiteQuery statement;

    public ActivityRecognitionQuery(ActivityDataDao activityDataDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = activityDataDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        ActivityDataDao dao = this.database;
        RoomDatabase roomDatabase = dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        // Passing false means the cursor is not copied into memory first, and passing null means
        // no cancellation signal, so rows are read straight from the live cursor.
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Column indexes are looked up once by name before the loop; a result missing any of
            // these six columns throws here before any row is read.
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracking_config_version");
            int predictionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "predictions");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
            int batteryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery_level");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String trackingConfigVersion = cursor.getString(versionIndex);
                String predictionsJson = cursor.getString(predictionsIndex);
                // This only dereferences the converter, so a null converter fails here; the
                // decoding itself goes through the shared Gson below.
                dao.converter.getClass();
                // A SQL NULL in predictions comes back from getString as null and is rejected
                // here.
                Intrinsics.checkNotNullParameter(predictionsJson, "value");
                // The anonymous TypeToken keeps the element type, so Gson builds Predictions
                // objects rather than generic maps.
                Object predictions = ((Gson) EngineLazyHolder.engineLazy.getValue()).fromJson(predictionsJson, new com.google.gson.reflect.TypeToken<List<ActivityRecognitionData.Predictions>>() {}.getType());
                // fromJson can return null, for example for the JSON text null; this turns that
                // into an exception instead of storing a null list.
                Intrinsics.checkNotNullExpressionValue(predictions, "fromJson(...)");
                arrayList.add(new ActivityRecognitionData(trackingConfigVersion, (List) predictions, cursor.getLong(timeIndex), cursor.getString(stateIndex), cursor.getFloat(batteryIndex), cursor.getLong(idIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Release comes after close, once the cursor no longer reads through the statement.
            roomSQLiteQuery.release();
        }
    }
}
