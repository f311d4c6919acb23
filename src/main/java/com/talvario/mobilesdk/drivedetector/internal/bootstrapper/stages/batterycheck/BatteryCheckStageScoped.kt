package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck

import javax.inject.Scope

/**
 * Scope of the BatteryCheckStageComponent: one instance per stage run.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BatteryCheckStageScoped
