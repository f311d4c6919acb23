/*
 * Builds a Room database whose file is encrypted through SQLCipher and keyed by the given password
 * bytes.
 */
package com.talvario.mobilesdk.util.internal;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

public final class EncryptedRoomDatabaseFactory {

    /**
     * Default-argument entry point: bit 16 of mask marks the migrations argument as omitted, so it
     * becomes an empty list. marker is ignored.
     */
    public static RoomDatabase createEncryptedDatabase$default(Context context, Class klass, String name, byte[] password, List migrations, int mask, Object marker) {
        if ((mask & 16) != 0) {
            migrations = CollectionsKt.emptyList();
        }
        return createEncryptedDatabase(context, klass, name, password, migrations);
    }

    public static final <T extends RoomDatabase> T createEncryptedDatabase(Context context, Class<T> klass, String name, byte[] password, List<? extends Migration> migrations) {
        // Loads the native SQLCipher library before the open helper needs it.
        System.loadLibrary("sqlcipher");
        RoomDatabase.Builder<T> builder = Room.databaseBuilder(context, klass, name);
        builder.openHelperFactory(new SupportOpenHelperFactory(password));
        // When no migration covers a version change, Room drops and recreates the tables, and the
        // stored data is lost.
        builder.fallbackToDestructiveMigration();
        RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
        builder.setJournalMode(journalMode);
        Migration[] migrationArray = migrations.toArray(new Migration[0]);
        builder.addMigrations(Arrays.copyOf(migrationArray, migrationArray.length));
        return (T) builder.build();
    }
}
