/*
 * Stores and reads session token rows in the Room table session_token. insert writes an entity
 * with INSERT OR REPLACE, clear deletes every row, and observe returns a Flow that holds the first
 * row (or null) and re-queries whenever Room reports a change to that table. Both writes run
 * through CoroutinesRoom.execute inside an explicit transaction, so each one either commits fully
 * or rolls back. The extraFields map is stored as a JSON string, written by bindEntity and parsed
 * back in observe through the same converter instance.
 */
package com.talvario.mobilesdk.core.internal.database;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.talvario.mobilesdk.core.internal.JsonConverter;
import com.talvario.mobilesdk.core.internal.SessionTokenDao;
import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.json.JSONException;


public final class SessionTokenDaoImpl implements SessionTokenDao {
    /**
     * Shared by the write path (map to JSON in bindEntity) and the read path (JSON to map in
     * observe), so both ends of the extraFields column use one format.
     */
    private final JsonConverter converter = new JsonConverter();
    private final RoomDatabase database;
    /**
     * Holds the INSERT OR REPLACE statement built in the constructor and reuses it for every
     * insert; on a constraint conflict SQLite replaces the existing row instead of failing.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Compiled once and handed out through acquire and release, so every acquire must be matched
     * by a release, as clear does in its outer finally.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    @Override
    public final Object clear(Continuation<? super Unit> continuation) {
        // With the second argument true, Room runs the callable on its transaction executor; the
        // returned Object is the suspend result that Kotlin callers receive through the
        // continuation.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement acquire;
                SharedSQLiteStatement deleteStatement = deleteAllStatement;
                // The statement is acquired before the transaction opens and released in the outer
                // finally, so it goes back to the shared pool even if the delete or the commit
                // throws.
                acquire = deleteStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        // Without this mark, endTransaction rolls the delete back, so an exception
                        // from executeUpdateDelete leaves the table unchanged.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Flow observe() {
        // LIMIT 1 means only one row is ever read, even if the table holds several. The query
        // object is created once and kept for the whole life of the Flow, then released in
        // finalize.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM session_token LIMIT 1", 0);
        // The table name array tells Room which invalidations re-run the callable, so each insert
        // or clear on session_token leads to a fresh emission; false means the read is not wrapped
        // in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"session_token"}, new Callable<SessionTokenEntity>() {
            @Override
            public final SessionTokenEntity call() throws JSONException {
                JsonConverter jsonConverter;
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    // Column positions are looked up by name rather than assumed, and
                    // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any
                    // of these six columns.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int sessionIdColumn = CursorUtil.getColumnIndexOrThrow(query, "sessionId");
                    int refreshTokenColumn = CursorUtil.getColumnIndexOrThrow(query, "refreshToken");
                    int userIdColumn = CursorUtil.getColumnIndexOrThrow(query, "userId");
                    int shortUserIdColumn = CursorUtil.getColumnIndexOrThrow(query, "shortUserId");
                    int extraFieldsColumn = CursorUtil.getColumnIndexOrThrow(query, "extraFields");
                    // Both stay null when the cursor is empty, so an empty table makes the Flow
                    // emit null.
                    SessionTokenEntity sessionTokenEntity = null;
                    String str = null;
                    if (query.moveToFirst()) {
                        long j = query.getLong(idColumn);
                        String string = query.getString(sessionIdColumn);
                        // Only refreshToken and extraFields are checked for SQL NULL; the other
                        // columns are read directly.
                        String string2 = query.isNull(refreshTokenColumn) ? null : query.getString(refreshTokenColumn);
                        String string3 = query.getString(userIdColumn);
                        long j2 = query.getLong(shortUserIdColumn);
                        if (!query.isNull(extraFieldsColumn)) {
                            str = query.getString(extraFieldsColumn);
                        }
                        jsonConverter = converter;
                        // A NULL extraFields column reaches parseMap as null. If parseMap returns
                        // null, for that or any other input, the read fails with
                        // IllegalStateException rather than building an entity with a null map.
                        Map<String, Object> map = jsonConverter.parseMap(str);
                        if (map == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.Object>', but it was NULL.");
                        }
                        sessionTokenEntity = new SessionTokenEntity(j, string, string2, string3, j2, map);
                    }
                    return sessionTokenEntity;
                } finally {
                    // The cursor is closed on every path, including when the map check above
                    // throws.
                    query.close();
                }
            }

            @Override
            public final void finalize() {
                // Returns the pooled RoomSQLiteQuery to Room once this callable object is garbage
                // collected, which ties the query's lifetime to the Flow that holds the callable.
                statement.release();
            }
        });
    }

    @Override
    public final Object insert(final SessionTokenEntity sessionTokenEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                database.beginTransaction();
                try {
                    // Binds and executes the prepared insert inside the transaction, so the commit
                    // on the next line happens only if the insert did not throw.
                    insertionAdapter.insert(sessionTokenEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    public SessionTokenDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // The column order here must match the bind indexes 1 to 6 used in bindEntity: id,
                // sessionId, refreshToken, userId, shortUserId, extraFields.
                return "INSERT OR REPLACE INTO `session_token` (`id`,`sessionId`,`refreshToken`,`userId`,`shortUserId`,`extraFields`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                // Room passes the entity as Object; any other type fails here with
                // ClassCastException.
                bindEntity(supportSQLiteStatement, (SessionTokenEntity) obj);
            }

            public final void bindEntity(SupportSQLiteStatement supportSQLiteStatement, SessionTokenEntity sessionTokenEntity) {
                JsonConverter jsonConverter;
                supportSQLiteStatement.bindLong(1, sessionTokenEntity.getIdAlias());
                supportSQLiteStatement.bindString(2, sessionTokenEntity.getSessionIdAlias());
                // refreshToken is the only entity field checked for null before binding, and a
                // null value is stored as SQL NULL.
                if (sessionTokenEntity.getRefreshTokenAlias() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, sessionTokenEntity.getRefreshTokenAlias());
                }
                supportSQLiteStatement.bindString(4, sessionTokenEntity.getUserIdAlias());
                supportSQLiteStatement.bindLong(5, sessionTokenEntity.getShortUserIdAlias());
                jsonConverter = converter;
                // If toJson returns null, NULL is stored. When observe reads that row back,
                // parseMap receives null and the read throws if the result is also null.
                String json = jsonConverter.toJson(sessionTokenEntity.getExtraFieldsAlias());
                if (json == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, json);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                // Has no WHERE clause, so it removes every row, not just the one that observe
                // reads.
                return "DELETE FROM session_token";
            }
        };
    }

    /**
     * An empty list tells Room this DAO needs no extra type converters; the map column is
     * converted by hand through converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
