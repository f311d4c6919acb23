/*
 * Records one device event with its timestamp, an optional end time and count, and an optional
 * string-keyed blob, as a WritableTuple built with "fraud". The secondary constructors set rowId
 * to -1 and read ts from Clock.getFilterEngineClock() unless a time is passed. equals and hashCode
 * cover every constructor property, including rowId, while toString leaves rowId out.
 */
package com.talvario.sdk.tuple

import com.talvario.sdk.Clock

data class DeviceEventTuple(
    @Transient val rowId: Long,
    val ts: Long = Clock.getFilterEngineClock(),

    val event: DeviceEvent,
    val lastEventEndTs: Long?,
    val count: Int?,
    val blob: Map<String, Any>?

) : WritableTuple("fraud") {

    /**
     * Uses the caller's eventTs instead of the clock; end time, count and blob are null.
     */
    constructor(event: DeviceEvent, eventTs: Long): this(-1, eventTs, event, null, null, null)
    /**
     * The cast makes the null argument a Map, which selects the blob constructor below.
     */
    constructor(event: DeviceEvent): this(event, null as Map<String, Any>?)
    constructor(event: DeviceEvent, key: String, value: Any) : this(event, mapOf(key to value))
    constructor(event: DeviceEvent, blob: Map<String, Any>?) : this(-1, Clock.getFilterEngineClock(), event, null, null, blob)

    override fun toString(): String {
        return "DeviceEventTuple{" +
                "ts=" + ts +
                ", last_event_end_ts=" + lastEventEndTs +
                ", count=" + count +
                ", event=" + event +
                ", blob=" + blob +
                '}'
    }

    /**
     * Unlike toString, this includes rowId, so otherwise identical events with different row ids
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DeviceEventTuple) return false

        if (rowId != other.rowId) return false
        if (ts != other.ts) return false
        if (event != other.event) return false
        if (lastEventEndTs != other.lastEventEndTs) return false
        if (count != other.count) return false
        if (blob != other.blob) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rowId.hashCode()
        result = 31 * result + ts.hashCode()
        result = 31 * result + event.hashCode()
        result = 31 * result + (lastEventEndTs?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + (blob?.hashCode() ?: 0)

        return result
    }

}
