package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import app.sensor.AppComponents

internal class SuspendSensorStart(
    private val components: AppComponents
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Delegates entirely to the crash reporter's suspendAction.
        components.crashReporter
            .suspendAction()
    }
}
