package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.initwait

import javax.inject.Scope

/**
 * Scope of the InitWaitStageComponent: one instance per stage run.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class InitWaitStageScoped
