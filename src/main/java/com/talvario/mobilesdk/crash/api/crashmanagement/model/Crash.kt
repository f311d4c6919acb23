package com.talvario.mobilesdk.crash.api.crashmanagement.model

import java.time.ZonedDateTime

/**
 * latLng and confirmationEndTime may be null. extraFields values are untyped, so readers must
 * check their type before use.
 */
data class Crash(
    /**
     * [Crash.crashId] is a unique identifier for the crash event.
     */
    val crashId: String,

    /**
     * [Crash.confirmed] indicates the current confirmation status of the crash.
     */
    val confirmed: CrashConfirmation,

    /**
     * [Crash.escalationState] shows the current stage of the escalation.
     */
    val escalationState: EscalationState,

    /**
     * [Crash.latLng] represents the latitude and longitude of the location where the crash occurred.
     */
    val latLng: LatLng?,

    /**
     * [Crash.time] reveals the timestamp when the crash was detected.
     */
    val time: ZonedDateTime,

    /**
     * [Crash.confirmationEndTime] shows the timestamp when the confirmation period ends
     */
    val confirmationEndTime: ZonedDateTime?,

    /**
     * Additional crash details
     */
    val extraFields: Map<String, Any>
)
