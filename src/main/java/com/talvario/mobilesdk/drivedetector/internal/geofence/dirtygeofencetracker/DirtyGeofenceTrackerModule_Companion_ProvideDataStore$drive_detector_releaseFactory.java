/*
 * Dagger factory that exposes the DataStore produced by DirtyGeofenceTrackerModule's companion for
 * a given Context. get() reads the context provider, delegates to the module method, and rejects a
 * null result before returning it.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Preconditions;

public final class DirtyGeofenceTrackerModule_Companion_ProvideDataStore$drive_detector_releaseFactory implements Factory {
    private final Provider contextProvider;

    public DirtyGeofenceTrackerModule_Companion_ProvideDataStore$drive_detector_releaseFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public DataStore get() {
        // The Context is fetched fresh on each get(), so whether the same DataStore comes back
        // depends on the module method and on how this binding is scoped.
        return provideDataStore$drive_detector_release((Context) this.contextProvider.get());
    }

    public static DirtyGeofenceTrackerModule_Companion_ProvideDataStore$drive_detector_releaseFactory create(Provider contextProvider) {
        return new DirtyGeofenceTrackerModule_Companion_ProvideDataStore$drive_detector_releaseFactory(contextProvider);
    }

    public static DataStore provideDataStore$drive_detector_release(Context context) {
        DataStore dataStore = DirtyGeofenceTrackerModule.Companion.provideDataStore$drive_detector_release(context);
        // Dagger's checkNotNull throws NullPointerException, so a null from the module fails here
        // at injection time instead of later inside the repository.
        Preconditions.checkNotNull(dataStore);
        return dataStore;
    }
}
