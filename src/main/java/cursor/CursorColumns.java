package cursor;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Room cursor helpers under the names the DAO code uses (they hand on to androidx.room.util.CursorUtil), and a marker icon of the Maps library.
 */
public final class CursorColumns {
    private CursorColumns() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    public static BitmapDescriptor bitmapDescriptorFromResource(int resourceId) {
        return BitmapDescriptorFactory.fromResource(resourceId);
    }
}
