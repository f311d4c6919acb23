package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceType
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceForCrashEntity
import com.talvario.mobilesdk.crash.internal.network.roadside.model.RoadsideServiceApiModel

private const val AVAILABLE_STATUS = "available"

/**
 * This maps a label to its entry and gives null for an unknown label. If two entries share a
 * label, associate keeps the last one.
 */
private val statusLookup = RoadsideServiceType2.entries.associate { it.label to it }::get

/**
 * An unmatched request type throws IllegalStateException instead of being skipped.
 */
internal fun RoadsideServiceApiModel.toEntity(crashId: String): RoadsideServiceForCrashEntity {
    val reqType = requestType
    return RoadsideServiceForCrashEntity(
        name = statusLookup(reqType)
            ?: error("Unexpected request type: $reqType"),
        crashId = crashId,
    )
}

/**
 * The filter runs before the mapping, so entries that are not available are never looked up and
 * cannot throw.
 */
internal fun List<RoadsideServiceApiModel>.toEntities(crashId: String) =
    filter { it.status == AVAILABLE_STATUS }.map { it.toEntity(crashId) }

internal fun RoadsideServiceForCrashEntity.toServiceType(): RoadsideServiceType = name.toServiceType()
