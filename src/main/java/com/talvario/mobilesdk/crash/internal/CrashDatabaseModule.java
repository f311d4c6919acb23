/*
 * Supplies the encrypted crash database, the data-access objects and the recovery task built on
 * it, as a stateless singleton reached through INSTANCE. provideCrashDatabase builds a new
 * database on each call through EncryptedRoomDatabaseFactory. Every other method takes a database
 * and either returns one of its DAOs or wraps it, with an IdProvider and Dispatchers, in a
 * LogoutDatabaseResetImpl. Callers must therefore obtain the database first and pass that same
 * instance to the other methods so they all work on one store.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.Dispatchers;
import com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory;

public final class CrashDatabaseModule {

    public static final CrashDatabaseModule INSTANCE = new CrashDatabaseModule();

    public final CrashDao provideCrashDao(CrashDatabase crashDatabase) {
        // Each method rejects a null argument before using it, and the failure message names the
        // parameter "database" rather than the Java name.
        Intrinsics.checkNotNullParameter(crashDatabase, "database");
        return crashDatabase.getCrashDao();
    }

    public final CrashDatabase provideCrashDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The passphrase is the UTF-8 bytes of a fixed literal, so every database built here uses
        // the same key. Changing it would no longer match the key an existing cmt_crash.db file
        // was created with.
        byte[] passphrase = "YOUR_DATABASE_PASSPHRASE".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(passphrase, "getBytes(...)");
        // 16 is the default-argument mask: the fifth argument takes its default value
        return (CrashDatabase) EncryptedRoomDatabaseFactory.createEncryptedDatabase$default(context, CrashDatabase.class, "cmt_crash.db", passphrase, null, 16, null);
    }

    public final CrashRecoveryTask createCrashRepository(IdProvider idProvider, CrashDatabase crashDatabase, Dispatchers dispatchers) {
        Intrinsics.checkNotNullParameter(idProvider, "idProvider");
        Intrinsics.checkNotNullParameter(crashDatabase, "database");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        // The returned recovery task holds the database it is given, so it acts on the same store
        // that the DAO methods expose.
        return new LogoutDatabaseResetImpl(idProvider, crashDatabase, dispatchers);
    }

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private CrashDatabaseModule() {
    }

    public final CrashPollingConfigurationDao provideTripDao(CrashDatabase crashDatabase) {
        Intrinsics.checkNotNullParameter(crashDatabase, "database");
        return crashDatabase.getCrashPollingConfigurationDao();
    }

    public final CrashSettingsDao provideLocationDao(CrashDatabase crashDatabase) {
        Intrinsics.checkNotNullParameter(crashDatabase, "database");
        return crashDatabase.getCrashSettingsDao();
    }

    public final CrashEventSource provideSessionDao(CrashDatabase crashDatabase) {
        Intrinsics.checkNotNullParameter(crashDatabase, "database");
        return crashDatabase.getCrashEscalationDao();
    }

    public final RoadsideDao provideEventDao(CrashDatabase crashDatabase) {
        Intrinsics.checkNotNullParameter(crashDatabase, "database");
        return crashDatabase.getRoadsideServiceForCrashDao();
    }

    public final RoadsideServiceForCrashDao provideIncidentDao(CrashDatabase crashDatabase) {
        Intrinsics.checkNotNullParameter(crashDatabase, "database");
        return crashDatabase.getRoadsideServiceDao();
    }

    public final RoadsideServiceRequestDao provideRecordDao(CrashDatabase crashDatabase) {
        Intrinsics.checkNotNullParameter(crashDatabase, "database");
        return crashDatabase.getCrashStateDao();
    }
}
