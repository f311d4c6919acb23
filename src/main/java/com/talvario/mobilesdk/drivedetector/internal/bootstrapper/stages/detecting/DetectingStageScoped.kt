package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting

import javax.inject.Scope

/**
 * Scope of the DetectingStageComponent: one instance per stage run.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DetectingStageScoped
