package util;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import java.util.Locale;
import kotlin.text.StringsKt;

/**
 * Lenient reading of SDK configuration values, a state check and Room helpers.
 */
public final class BooleanParser {
    private BooleanParser() {
    }

    /**
     * A Boolean passes through; a String is lower-cased (Locale.ROOT) and read as exactly "true"
     * or "false". Anything else, null included, gives null.
     */
    public static Boolean parse(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return StringsKt.toBooleanStrictOrNull(((String) value).toLowerCase(Locale.ROOT));
        }
        return null;
    }

    /** Throws IllegalStateException with the message when the condition does not hold. */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }

    public static void prepareForMigration(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }
}
