/*
 * Converts roadside-service data between network models, database entities and public API types.
 * Service labels from the network are matched to RoadsideServiceTypeDataModel labels, and an
 * unknown label throws IllegalStateException instead of being dropped. List mappers keep only
 * entries whose status is exactly available. Request extras are stored as JSON text in the
 * database and exposed as a map in the public model.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceRequest
import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceType
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceEntity
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceForCrashEntity
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceRequestEntity
import com.talvario.mobilesdk.crash.internal.network.roadside.model.RoadsideServiceApiModel
import com.talvario.mobilesdk.crash.internal.network.roadside.model.RoadsideServiceRequestsApiModel
import com.talvario.mobilesdk.util.internal.toMap
import org.json.JSONObject

private const val AVAILABLE_STATUS = "available"

/**
 * A reference to the map's get, so statusLookup(label) returns the matching entry or null. It
 * holds the same label mapping as typeLookup.
 */
private val statusLookup = RoadsideServiceTypeDataModel.entries.associate { it.label to it }::get

internal fun RoadsideServiceApiModel.toEntity(crashId: String): RoadsideServiceForCrashEntity {
    val reqType = serviceType
    return RoadsideServiceForCrashEntity(
        name = statusLookup(reqType)
            ?: error("Unexpected request type: $reqType"),
        crashId = crashId,
    )
}

/**
 * Filtering runs before mapping, so an entry with an unknown type is skipped rather than thrown on
 * when its status is not available. The comparison is exact and case-sensitive.
 */
internal fun List<RoadsideServiceApiModel>.toEntities(crashId: String) =
    filter { it.status == AVAILABLE_STATUS }.map { it.toEntity(crashId) }

internal fun RoadsideServiceForCrashEntity.toServiceType(): RoadsideServiceType = name.toServiceType()

/**
 * Exhaustive when: a new RoadsideServiceTypeDataModel entry needs a branch here.
 */
internal fun RoadsideServiceTypeDataModel.toServiceType() = when (this) {
    RoadsideServiceTypeDataModel.TOW -> RoadsideServiceType.TOW
    RoadsideServiceTypeDataModel.EMS -> RoadsideServiceType.EMS
}

/**
 * Lookup by label; a label not in RoadsideServiceTypeDataModel makes both mappers below throw
 * IllegalStateException.
 */
private val typeLookup = RoadsideServiceTypeDataModel.entries.associateBy { it.label }

internal fun RoadsideServiceApiModel.toEntity(): RoadsideServiceEntity {
    return RoadsideServiceEntity(
        name = typeLookup[serviceType] ?: error("Unexpected request type: $serviceType")
    )
}

/**
 * extras is parsed by JSONObject and written back with toString, so text that is not a JSON object
 * throws JSONException, and valid text is stored in JSONObject's compact form.
 */
internal fun RoadsideServiceRequestsApiModel.toRequestEntity(): RoadsideServiceRequestEntity {
    return RoadsideServiceRequestEntity(
        id = id,
        type = typeLookup[type] ?: error("Unexpected request type: $type"),
        crashId = crashId,
        extras = JSONObject(extras).toString()
    )
}

internal fun List<RoadsideServiceApiModel>.toEntities(): List<RoadsideServiceEntity> =
    filter { it.status == AVAILABLE_STATUS }
        .map {
            it.toEntity()
        }

/**
 * Reverses toRequestEntity: the stored extras text is parsed back into a map, and the stored type
 * goes through the exhaustive when above.
 */
internal fun RoadsideServiceRequestEntity.toRequest(): RoadsideServiceRequest {
    return RoadsideServiceRequest(
        id = id,
        type = type.toServiceType(),
        crashId = crashId,
        extras = JSONObject(extras).toMap()
    )
}

internal fun RoadsideServiceEntity.toServiceTypeFromEntity(): RoadsideServiceType =
    name.toServiceType()
