package com.talvario.sdk.tuple

import com.talvario.sdk.types.Version
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * ts is a transient field, so field-based serializers leave it out. It lets the result constructor
 * compute secondsElapsed by whole-second division, so 2,999 ms after start gives 2. Only SUCCESS
 * maps to COMPLETED, and every other result becomes FAILED.
 */
data class OtaStatus(val id: String, val action: OtaAction, val imageSize: Int, val secondsElapsed: Long,
                     val newVersion: Version, val oldVersion: Version,
                     val tagMacAddress: String,
                     val result: OtaResult? = null,
                     @Transient val ts: Date = Date()) {

    /**
     * Initial construction, uses a system-generated UUID so that all OTA lifecycle events will
     * be associated with the same ID
     */
    constructor(imageSize: Int, newVersion: Version, oldVersion: Version, tagMacAddress: String) :
            this(UUID.randomUUID().toString().uppercase(Locale.ROOT), OtaAction.STARTED, imageSize, 0, newVersion, oldVersion, tagMacAddress, ts = Date())

    /**
     * Construct a subsequent lifecycle instance (can be either a success or a failure), based on the initial
     * start status and supplied result. secondsElapsed is the whole seconds since the start status was created.
     */
    constructor(startStatus: OtaStatus, result: OtaResult) :
            this(startStatus.id, if (result == OtaResult.SUCCESS) { OtaAction.COMPLETED } else { OtaAction.FAILED },
                    startStatus.imageSize, (Date().time - startStatus.ts.time).div(1000),
                    startStatus.newVersion, startStatus.oldVersion, startStatus.tagMacAddress, result, Date())

}
