package cursors;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

/**
 * Room cursor helpers under the names the DAO code uses; each hands on to androidx.room.util.CursorUtil.
 */
public final class CursorColumns {
    private CursorColumns() {
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
