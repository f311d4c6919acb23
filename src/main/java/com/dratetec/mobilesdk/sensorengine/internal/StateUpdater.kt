package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PabloConfig
import app.sensor.PabloConfiguration
import app.sensor.PabloDataCollector
import kotlin.coroutines.Continuation

/**
 * The combine block of [PabloDataCollector.combinedStates]: the Pablo settings of the current state
 * (rates in Hz) with the SDK's crash-detection flag, as the recorder's [PabloConfig] (periods in
 * seconds). Null while the state has no Pablo settings. Crash detection runs only when both the
 * state and the SDK flag allow it.
 */
class StateUpdater(
    private val collector: PabloDataCollector,
    completion: Continuation<*>?,
) : suspend (Any?, Boolean) -> PabloConfig? {
    override suspend fun invoke(state: Any?, crashDetectionEnabled: Boolean): PabloConfig? {
        val configuration = state as? PabloConfiguration ?: return null
        return PabloConfig(
            period(configuration.accelerometerDownsamplingHz),
            period(configuration.calibratedMagnetometerDownsamplingHz),
            period(configuration.gravityDownsamplingHz),
            period(configuration.gyroscopeDownsamplingHz),
            period(configuration.pressureDownsamplingHz),
            period(configuration.quaternionDownsamplingHz),
            period(configuration.rawMagnetometerDownsamplingHz),
            period(configuration.userAccelerationDownsamplingHz),
            configuration.detectCrash && crashDetectionEnabled,
            configuration.detectCrashWithoutGps && crashDetectionEnabled,
            configuration.performDownsampling,
            false,
        )
    }

    /** A rate of 0 Hz or less means no downsampling period. */
    private fun period(hertz: Double): Double = if (hertz > 0.0) 1.0 / hertz else 0.0
}
