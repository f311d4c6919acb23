/*
 * Adapts PersistenceModule's database provider to Dagger's Factory interface. Each get pulls a
 * Context from the injected provider and builds a database through the module singleton.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;

public final class PersistenceModule_ProvideDriveDetectorDatabaseFactory implements Factory<DriveDetectorDb> {
    private final Provider<Context> contextProvider;

    public PersistenceModule_ProvideDriveDetectorDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PersistenceModule_ProvideDriveDetectorDatabaseFactory create(
            Provider<Context> contextProvider) {
        return new PersistenceModule_ProvideDriveDetectorDatabaseFactory(contextProvider);
    }

    /**
     * Static path usable without a factory instance. checkNotNull throws on a null database
     * instead of letting it reach injection sites.
     */
    public static DriveDetectorDb provideDriveDetectorDatabase(Context context) {
        DriveDetectorDb database = PersistenceModule.INSTANCE.provideDriveDetectorDatabase(context);
        Preconditions.checkNotNull(database);
        return database;
    }

    @Override
    public DriveDetectorDb get() {
        return provideDriveDetectorDatabase(contextProvider.get());
    }
}
