/*
 * Immutable value for one roadside request, with a nullable crash id and extras.
 */
package com.talvario.mobilesdk.crash.api.roadside.model

public data class RoadsideServiceRequest(
    val id: String,
    val type: RoadsideServiceType,
    val crashId: String?,
    val extras: Map<String, Any>,
)
