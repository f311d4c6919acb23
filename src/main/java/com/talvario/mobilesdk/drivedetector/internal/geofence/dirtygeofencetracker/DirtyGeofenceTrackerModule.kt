/*
 * Dagger wiring for the dirty geofence tracker: it binds the tracker and repository
 * implementations to their interfaces in the InitWaitStageScoped scope. It also provides a
 * Preferences DataStore under the DirtyTrackerDataStore qualifier, backed by its own file name.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.initwait.InitWaitStageScoped
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.repository.DirtyGeofenceTrackerRepository
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.repository.DirtyGeofenceTrackerRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Qualifier

@Module
internal abstract class DirtyGeofenceTrackerModule {
    @Binds
    @InitWaitStageScoped
    abstract fun bindDirtyTracker(impl: DirtyGeofenceTrackerImpl): DirtyGeofenceTracker

    @Binds
    @InitWaitStageScoped
    abstract fun bindDirtyTrackerRepository(repositoryImpl: DirtyGeofenceTrackerRepositoryImpl): DirtyGeofenceTrackerRepository

    companion object {
        /**
         * The preferencesDataStore delegate gives one DataStore instance per process for this file
         * name, as DataStore requires.
         */
        private val Context.dataStore by preferencesDataStore(name = "cmt_dirty_geofence_tracker")

        @Provides
        @InitWaitStageScoped
        @DirtyTrackerDataStore
        @JvmName("provideDataStore\$drive_detector_release")
        internal fun provideDataStore(context: Context): DataStore<Preferences> = context.dataStore
    }

    /**
     * Marks this DataStore binding apart from any other DataStore<Preferences> in the graph, so
     * injection sites must name it explicitly.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DirtyTrackerDataStore
}
