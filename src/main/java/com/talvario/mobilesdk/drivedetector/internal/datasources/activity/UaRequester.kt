package com.talvario.mobilesdk.drivedetector.internal.datasources.activity

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal interface UaRequester {
    data class Config(val requestDebounceInterval: Duration) {
        companion object {
            val DEFAULT = Config(requestDebounceInterval = 3.toDuration(DurationUnit.SECONDS))
        }
    }

    suspend fun run()

    /**
     * Creates a new "slot" to request Activity Updates.
     *
     * These slots allow code that feeds data into the DriveDetector to request UA at different times, with different
     * sample intervals.
     */
    fun newRequest(): Request
    /**
     * Each slot from newRequest carries its own samplingInterval through start, so several slots
     * can request updates at different intervals at the same time.
     */
    interface Request {
        /**
         * Start the UA for this slot, with the given samplingInterval.
         */
        fun start(samplingInterval: Duration)

        /**
         * Stop requesting UA for this slot.
         */
        fun stop()
    }

}
