package app.cursor;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

/**
 * Room cursor helper under the name the DAO code uses; it hands on to androidx.room.util.CursorUtil.
 */
public final class CursorColumns {
    private CursorColumns() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
