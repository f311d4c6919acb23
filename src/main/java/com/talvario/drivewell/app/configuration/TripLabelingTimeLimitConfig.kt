package com.talvario.drivewell.app.configuration

import l4.b

/**
 * Both fields are nullable, so callers must handle either being absent.
 */
data class TripLabelingTimeLimitConfig(
        @b("enabled")
        var enabled: Boolean?,
        @b("hours")
        var hours: Int?
)
