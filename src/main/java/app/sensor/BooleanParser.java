package app.sensor;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Lenient reading of SDK configuration values, state and null checks, and the Room helpers that
 * hand on to androidx.room.util.DBUtil, under the names the callers use.
 */
public final class BooleanParser {
    private BooleanParser() {
    }

    /**
     * An Integer passes through; a String is read as a decimal int. Anything else, a Long or a
     * Double included, gives null.
     */
    public static Integer parseInt(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            return StringsKt.toIntOrNull((String) value);
        }
        return null;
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

    /** As toBooleanOrNull. */
    public static Boolean parse(Object value) {
        return toBooleanOrNull(value);
    }

    /** As toBooleanOrNull. */
    public static Boolean parseOrNull(Object value) {
        return toBooleanOrNull(value);
    }

    /** As toBooleanOrNull. */
    public static Boolean parseBoolean(Object value) {
        return toBooleanOrNull(value);
    }

    /** Throws IllegalStateException with the message when the condition does not hold. */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T checkNotNull(T reference) {
        return dagger.internal.Preconditions.checkNotNull(reference);
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }

    public static Cursor queryCursor(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }

    public static void prepareForMigration(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }
}
