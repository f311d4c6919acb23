/*
 * Declares how GPS requests are driven: a suspending run loop, and a factory for requests that are
 * started with an interval and accuracy flag and later stopped. A flow reports whether requesting
 * is active.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.gps

import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

interface GpsRequester {

    data class Config(
        val fusedLocationProviderEnabled: Boolean,
        val requestDebounceInterval: Duration
    ) {
        companion object {
            val DEFAULT: Config = Config(
                fusedLocationProviderEnabled = false,
                requestDebounceInterval = 3.seconds
            )
        }
    }

    val isRequestingActive: Flow<Boolean>

    suspend fun run()

    fun newRequest(): Request

    interface Request {
        fun start(interval: Duration, highAccuracy: Boolean)
        fun stop()
    }

}
