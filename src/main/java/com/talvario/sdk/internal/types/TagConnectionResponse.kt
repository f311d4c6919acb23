/*
 * Holds the app server's reply to a tag connection: desired firmware version, image and checks,
 * missing log chunks, instructions and session key, all nullable except abort count.
 */
package com.talvario.sdk.internal.types

import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.Version

internal data class TagConnectionResponse(
    val desiredFirmwareVersion: Version?,
    val desiredFirmwareImage: String?,
    val desiredFirmwareCrc: String?,
    val desiredFirmwareCmac: String?,
    val desiredFirmwareDeliberateAbortCount: Int,
    val missingLogChunks: List<LogChunkDesc>?,
    val instructions: List<TagInstruction>?,
    val sessionKey: String?,
    val sessionKeyHash: String?
) : AppServerResponse() {


    /**
     * No-argument form sets every field null and the abort count to 0.
     */
    constructor() : this(null, null, null, null, 0, null, null, null, null) // default constructor
}
