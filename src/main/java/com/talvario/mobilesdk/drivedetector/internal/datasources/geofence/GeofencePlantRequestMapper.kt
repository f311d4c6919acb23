package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence

import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceType
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

private const val TYPE = "t"
private const val BOOT_COUNT = "bc"
private const val ELAPSED_REALTIME_NANOS = "ern"
private const val SYSTEM_MILLIS = "sm"
private const val SEPARATOR = ","
private const val KEY_VALUE_SPLITTER = "="

internal fun GeofenceId.toOs(): String =
    listOf(
        TYPE to type.name,
        BOOT_COUNT to "${plantTime.bootCount}",
        ELAPSED_REALTIME_NANOS to "${plantTime.elapsedRealtimeNanos}",
        SYSTEM_MILLIS to "${plantTime.systemMillis}"
    ).joinToString(SEPARATOR) { (key, value) -> "$key$KEY_VALUE_SPLITTER$value" }

/**
 * For example, "t=User,bc=3,ern=5000,sm=1700" gives User, boot count 3, 5000 nanos and 1700
 * millis. Unknown keys are skipped, a repeated key keeps its last value, and a missing t, bc or
 * ern throws.
 */
internal fun String.toDomainId(): GeofenceId {
    var type: GeofenceType? = null
    var bootCount: Int? = null
    var elapsedRealtimeNanos: Long? = null
    var systemMillis: Long? = null
    for (entry in split(SEPARATOR)) {
        val keyValue = entry.split(KEY_VALUE_SPLITTER)
        val key = keyValue.first()
        val value = keyValue.last()
        when (key) {
            TYPE -> type = GeofenceType.valueOf(value)
            BOOT_COUNT -> bootCount = value.toInt()
            ELAPSED_REALTIME_NANOS -> elapsedRealtimeNanos = value.toLong()
            // An unparsable sm, such as "null", becomes null instead of throwing.
            SYSTEM_MILLIS -> systemMillis = value.toLongOrNull()
        }
    }
    return GeofenceId(
        requireNotNull(type) { "Did not find $TYPE in $this" },
        DdTime(
            bootCount = requireNotNull(bootCount) { "Did not find $BOOT_COUNT in $this" },
            elapsedRealtimeNanos = requireNotNull(elapsedRealtimeNanos) { "Did not find $ELAPSED_REALTIME_NANOS in $this" },
            systemMillis = systemMillis
        )
    )
}
