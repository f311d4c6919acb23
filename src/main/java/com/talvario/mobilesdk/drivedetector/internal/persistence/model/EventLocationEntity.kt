/*
 * A coordinate with optional accuracy and two time stamps, embedded under the payload_ and time_
 * prefixes so their columns don't collide.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.model

import androidx.room.Embedded

internal data class EventLocationEntity(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float?,
    @Embedded("payload_")
    val payloadTime: DdTimeEntity,
    @Embedded("time_")
    val time: DdTimeEntity
)
