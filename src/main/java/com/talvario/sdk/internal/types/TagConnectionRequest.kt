/*
 * Gathers a tag's connection count, firmware and hardware versions and raw status chunk for a
 * connection registration, with an optional challenge string.
 */
package com.talvario.sdk.internal.types

import android.util.Base64
import com.talvario.sdk.types.Version

/**
 * Request to register a tag connection, paired with its [TagConnectionResponse] in [RegisterTagConnection]
 */
internal data class TagConnectionRequest(
    val tagMacAddress: String,
    private val tagConnectionNumber: Int,
    private val currentFirmwareVersion: Version,
    private val hardwareVersion: Version,
    val raw: LogChunk,
    val challenge: String?) {

    /**
     * The challenge is Base64-encoded with DEFAULT flags, which add line breaks; a null byte array
     * gives a null challenge.
     */
    constructor(ts: TagStatus, bs: ByteArray?) : this(ts.tagMacAddress, ts.countConnections,
        ts.currentFirmwareVersion, ts.hardwareVersion, ts.rawStatus,
        if (bs != null) Base64.encodeToString(bs, Base64.DEFAULT) else null)
}
