package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StateFlowHolder

/**
 * Awaits the controller and sets its enabled state.
 *
 * @param enabled the new enabled state
 */
private suspend fun StateFlowHolder.SetEnabledAction(enabled: Boolean) {
    // Suspends until the controller is available, then applies the state.
    awaitController().setEnabled(enabled)
}
