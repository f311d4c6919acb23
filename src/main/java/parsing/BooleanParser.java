package parsing;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import java.util.Locale;
import kotlin.text.StringsKt;

/**
 * Lenient reading of SDK configuration values and a Room query helper.
 */
public final class BooleanParser {
    private BooleanParser() {
    }

    /**
     * A Boolean passes through; a String is lower-cased (Locale.ROOT) and read as exactly "true"
     * or "false". Anything else, null included, gives null.
     */
    public static Boolean toBooleanOrNull(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return StringsKt.toBooleanStrictOrNull(((String) value).toLowerCase(Locale.ROOT));
        }
        return null;
    }

    public static Cursor queryCursor(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }
}
