/*
 * Dagger bindings for the detecting stage: wherever FgsController is requested, FgsControllerImpl
 * is supplied, and CmtFgsManager is taken from the drive detector configuration.
 */
package com.talvario.mobilesdk.drivedetector.internal.fgs

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageScoped
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class DdFgsModule {

    @DetectingStageScoped
    @Binds
    abstract fun bindFgsController(fgsController: FgsControllerImpl): FgsController

    @Module
    companion object {

        /**
         * Scoped, so within one detecting-stage component the configuration is read once and that
         * manager is reused.
         */
        @DetectingStageScoped
        @Provides
        fun provideFgsManager(configuration: CmtDriveDetectorConfiguration): CmtFgsManager =
            configuration.cmtFgsManager
    }
}
