/*
 * Implements GeoCodeDAO on Room's runtime classes. Writes bind through an insertion adapter or one
 * of two shared prepared statements, and each runs in its own transaction that commits only when
 * the statement returns normally. Both reads take a pooled RoomSQLiteQuery and run it through
 * DBUtil.query, then close the cursor and release the query in a finally block. The bindString
 * helper turns null strings into SQL NULL for every text column.
 */
package com.talvario.drivewell.api.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvario.drivewell.api.pojo.ReverseGeoCodes;

import java.util.Collections;
import java.util.List;

/** DAO for reverse_geo_codes_table, in the shape of the other generated DAOs of TripsDb. */
public final class GeoCodeDAO_Impl implements GeoCodeDAO {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ReverseGeoCodes> __insertionAdapterOfReverseGeoCodes;
    /**
     * Each statement is compiled once here and borrowed per call; the finally blocks in
     * deleteGeoCodeDataFor and resetAllGeoCodeStatus hand it back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteGeoCodeDataFor;
    private final SharedSQLiteStatement __preparedStmtOfResetAllGeoCodeStatus;

    public GeoCodeDAO_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfReverseGeoCodes = new EntityInsertionAdapter<ReverseGeoCodes>(roomDatabase) {
            @Override
            public String createQuery() {
                // Placeholder positions 1 to 10 follow this column list, and bind fills them in
                // the same order.
                return "INSERT OR REPLACE INTO `reverse_geo_codes_table` (`id`,`start_geo_status`,`start_geo_locality`,`start_geo_admin_area`,`start_geo_country_code`,`end_geo_status`,`end_geo_locality`,`end_geo_admin_area`,`end_geo_country_code`,`reverse_geo_coded_text`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReverseGeoCodes value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                // The two statuses are primitive ints, so they are always bound as numbers and
                // never as NULL; the other nine columns may be NULL.
                stmt.bindLong(2, (long) value.startGeoStatus);
                bindString(stmt, 3, value.startGeoLocality);
                bindString(stmt, 4, value.startGeoAdminArea);
                bindString(stmt, 5, value.startGeoCountryCode);
                stmt.bindLong(6, (long) value.endGeoStatus);
                bindString(stmt, 7, value.endGeoLocality);
                bindString(stmt, 8, value.endGeoAdminArea);
                bindString(stmt, 9, value.endGeoCountryCode);
                bindString(stmt, 10, value.reverseGeoCodedText);
            }
        };
        this.__preparedStmtOfDeleteGeoCodeDataFor = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM reverse_geo_codes_table WHERE id = ?";
            }
        };
        this.__preparedStmtOfResetAllGeoCodeStatus = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE reverse_geo_codes_table SET start_geo_status = 0, end_geo_status = 0";
            }
        };
    }

    /**
     * Binds value at index, or NULL when value is null, so a missing locality, admin area, country
     * code or text is stored as NULL.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void addSingleReverseGeoCodedData(ReverseGeoCodes reverseGeoCodes) {
        // The single insert still runs in an explicit transaction, committed only when insert
        // returns without throwing.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfReverseGeoCodes.insert(reverseGeoCodes);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteGeoCodeDataFor(String id) {
        this.__db.assertNotSuspendingTransaction();
        // Borrowed from the shared statement; the finally block releases it after endTransaction,
        // so it goes back even when the delete throws. A null id binds NULL, which "id = ?" never
        // matches.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteGeoCodeDataFor.acquire();
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, id);
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteGeoCodeDataFor.release(stmt);
        }
    }

    @Override
    public ReverseGeoCodes getDataForSingleDrive(String id) {
        // Taken from Room's query pool with room for 1 argument, and released in the finally block
        // after the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reverse_geo_codes_table WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // No transaction is opened for this read; DBUtil.query runs it directly and, given false,
        // returns the cursor without copying it.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column positions are looked up by name, so the order in which SELECT * returns the
            // columns doesn't matter; a missing column throws instead of reading the wrong one.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_geo_status");
            int startLocalityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_geo_locality");
            int startAdminAreaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_geo_admin_area");
            int startCountryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_geo_country_code");
            int endStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_geo_status");
            int endLocalityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_geo_locality");
            int endAdminAreaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_geo_admin_area");
            int endCountryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_geo_country_code");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reverse_geo_coded_text");
            ReverseGeoCodes result = null;
            // Only the first row is read; with no matching row the method returns null.
            if (cursor.moveToFirst()) {
                result = new ReverseGeoCodes();
                result.id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                // The statuses are read with getInt and no null check, unlike the text columns.
                result.startGeoStatus = cursor.getInt(startStatusIndex);
                result.startGeoLocality = cursor.isNull(startLocalityIndex) ? null : cursor.getString(startLocalityIndex);
                result.startGeoAdminArea = cursor.isNull(startAdminAreaIndex) ? null : cursor.getString(startAdminAreaIndex);
                result.startGeoCountryCode = cursor.isNull(startCountryCodeIndex) ? null : cursor.getString(startCountryCodeIndex);
                result.endGeoStatus = cursor.getInt(endStatusIndex);
                result.endGeoLocality = cursor.isNull(endLocalityIndex) ? null : cursor.getString(endLocalityIndex);
                result.endGeoAdminArea = cursor.isNull(endAdminAreaIndex) ? null : cursor.getString(endAdminAreaIndex);
                result.endGeoCountryCode = cursor.isNull(endCountryCodeIndex) ? null : cursor.getString(endCountryCodeIndex);
                result.reverseGeoCodedText = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long getNumberOfDrivesReverseGeoCoded() {
        // Acquired with 0 arguments, since the count query has no placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM reverse_geo_codes_table", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // COUNT(*) yields one row even for an empty table, so the result there is 0; the 0L
            // branch applies only if the cursor has no row at all.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void resetAllGeoCodeStatus() {
        this.__db.assertNotSuspendingTransaction();
        // The UPDATE has no WHERE clause: both status columns become 0 on every row, while
        // localities, admin areas, country codes and text stay as they were.
        SupportSQLiteStatement stmt = this.__preparedStmtOfResetAllGeoCodeStatus.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfResetAllGeoCodeStatus.release(stmt);
        }
    }
}
