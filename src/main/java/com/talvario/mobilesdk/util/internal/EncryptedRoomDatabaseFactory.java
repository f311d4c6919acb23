package com.talvario.mobilesdk.util.internal;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabase$JournalMode;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptyList;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

public final class EncryptedRoomDatabaseFactory {

    public static RoomDatabase createEncryptedDatabase$default(Context context, Class klass, String name, byte[] password, List migrations, int mask, Object marker) {
        // Mask value 16 means migrations was not supplied, so an empty list is used instead.
        if ((mask & 16) != 0) {
            migrations = EmptyList.a;
        }
        return createEncryptedDatabase(context, klass, name, password, migrations);
    }

    public static final <T extends RoomDatabase> T createEncryptedDatabase(Context context, Class<T> klass, String name, byte[] password, List<? extends V0.b> migrations) {
        // The native SQLCipher library must be loaded before the open helper factory is used;
        // repeat loads in the same class loader do nothing.
        System.loadLibrary("sqlcipher");
        androidx.room.x_2 builder = androidx.room.d_2.b(context, klass, name);
        // The password bytes become the SQLCipher database key.
        builder.i_3 = new SupportOpenHelperFactory(password);
        builder.l = false;
        builder.m = true;
        RoomDatabase$JournalMode journalMode = RoomDatabase$JournalMode.WRITE_AHEAD_LOGGING;
        builder.k = journalMode;
        V0.b[] migrationArray = migrations.toArray(new V0.b[0]);
        builder.a(Arrays.copyOf(migrationArray, migrationArray.length));
        return (T) builder.b();
    }
}
