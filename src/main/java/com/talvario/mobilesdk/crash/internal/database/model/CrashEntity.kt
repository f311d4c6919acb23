/*
 * Room row for one crash, keyed by crashId, with confirmation, escalation state, optional location
 * and timestamps stored through the database's type converters.
 */
package com.talvario.mobilesdk.crash.internal.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talvario.mobilesdk.crash.internal.ConfirmationEntity
import com.talvario.mobilesdk.crash.internal.CrashEscalationState
import com.talvario.mobilesdk.crash.internal.LatLngEntity
import java.time.ZonedDateTime

@Entity(tableName = "crash")
internal data class CrashEntity(
    @PrimaryKey val crashId: String,
    val confirmed: ConfirmationEntity,
    val latLng: LatLngEntity?,
    val crashEscalationStateEntity: CrashEscalationState,
    val time: ZonedDateTime,
    val pushExpiresAt: ZonedDateTime?,
    val correlationId: String?,
    val accidentStateUpdatedAt: ZonedDateTime,
    val extras: String
) {
    companion object {
        const val TABLE_NAME = "crash"
    }
}
