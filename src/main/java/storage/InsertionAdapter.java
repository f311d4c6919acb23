/*
 * Room insertion adapter for EventData rows: createQuery gives the statement and bind fills its
 * four placeholders from one entity, so the column order in the query and the bind indexes must
 * change together.
 */
package storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sensor.EngineLazyHolder;

import com.google.gson.Gson;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;

/**
 * Insert statement of a DAO whose rows go through the database converters: the EventData rows
 * (kind 8), whose values are kept as JSON text.
 */
public final class InsertionAdapter extends EntityInsertionAdapter {
    public final Object dao;
    public final int kind;

    public InsertionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE overwrites a row that clashes on a unique key; nullif(?, 0) binds an
        // id of 0 as NULL instead of 0.
        return "INSERT OR REPLACE INTO `EventData` (`type`,`values`,`time_unix_epoch`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast throws ClassCastException for any other entity type; bind indexes are 1-based
        // and follow the query's column order.
        EventData event = (EventData) obj;
        statement.bindString(1, event.getType());
        // The meta values are written as JSON text through the shared lazily created Gson
        // instance.
        statement.bindString(2, ((Gson) EngineLazyHolder.engineLazy.getValue()).toJson(event.getMeta()));
        statement.bindLong(3, event.getTimestamp());
        statement.bindLong(4, event.getId());
    }
}
