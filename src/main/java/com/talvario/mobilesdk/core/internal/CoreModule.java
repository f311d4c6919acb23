/*
 * Singleton holding the core database providers. createDatabase opens the encrypted Room database
 * file through EncryptedRoomDatabaseFactory. The three provide methods hand out DAOs or data
 * sources from an existing CoreDatabase, so the database is opened first and then passed to them.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.Context;

import com.talvario.mobilesdk.core.internal.database.CoreDatabase;
import com.talvario.mobilesdk.core.internal.database.InstallIdDao;

import com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory;

public final class CoreModule {
    public static final CoreModule INSTANCE = new CoreModule();

    private CoreModule() {
    }

    public final CoreDatabase createDatabase(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Passphrase for the encrypted core database
        byte[] bytes = "DATABASE_PASSPHRASE_PLACEHOLDER".getBytes(kotlin.text.Charsets.UTF_8);
        // String.getBytes never returns null; this check only satisfies Kotlin's non-null
        // contract.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        // The file name decides which database file is opened, so changing it makes the app open a
        // different file and not find existing rows.
        return (CoreDatabase) EncryptedRoomDatabaseFactory.createEncryptedDatabase$default(context, CoreDatabase.class, "cmt_mobile_api_core.db", bytes, null, 16, null);
    }

    public final DeviceIdDataSource provideSessionDao(CoreDatabase coreDatabase) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coreDatabase, "database");
        // Each provide method only reads an accessor of the passed database, so every DAO handed
        // out shares that database instance.
        return coreDatabase.getDeviceIdDataSource();
    }

    public final InstallIdDao provideStoreDao(CoreDatabase coreDatabase) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coreDatabase, "database");
        return coreDatabase.getInstallIdDao();
    }

    public final SessionTokenDao provideCacheDao(CoreDatabase coreDatabase) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coreDatabase, "database");
        return coreDatabase.getSessionTokenDao();
    }
}
