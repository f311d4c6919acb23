/*
 * Holds one raw-mode calculation's flag, percentage and optional drive, random number and
 * threshold, tagged "raw_mode_calculation" through WritableTuple.
 */
package com.talvario.sdk.tuple

import com.talvario.sdk.Clock

/**
 * ts defaults to Clock.now(), evaluated at each construction unless the caller passes a value.
 */
data class RawModeTuple(val rawMode: Boolean,
                        val rawModePercentage: Float,
                        val driveId: String?,
                        val randomNumber: Long?,
                        val rawModeThreshold: Long?,
                        val ts: Long = Clock.now()) : WritableTuple("raw_mode_calculation")
