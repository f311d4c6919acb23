/*
 * Describes a drive start or stop event as a writable tuple that can also be passed as a
 * Parcelable and logged as a JSON entry event. The recording level marks the direction: HIGH means
 * a start and any other level a stop, and this choice sets the device log key. Companion factory
 * methods build the common start and stop shapes. The companion also serves as the Parceler, so
 * its write and create must handle fields in the same order. The init block rewrites some
 * constructor input, so values that must survive, such as the battery drain rate, are assigned
 * after construction.
 */
package com.talvario.sdk.tuple

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock

import com.talvario.sdk.Clock
import com.talvario.sdk.clog.JsonEntryEvent
import com.talvario.sdk.internal.types.EventSource
import com.talvario.sdk.internal.types.PhoneOnlyStartReason
import com.talvario.sdk.internal.types.PhoneOnlyStopReason
import com.talvario.sdk.types.DriveStartStopMethod
import com.talvario.sdk.types.RecordingLevel
import com.talvario.sdk.util.ParcelUtils
import com.google.gson.JsonObject

import kotlinx.parcelize.Parceler

@SuppressLint("ParcelCreator")
data class StartStopTuple(
    var driveId: String?,
    val level: RecordingLevel,
    val method: DriveStartStopMethod,
    val trigger: String?,
    var phantom: Boolean?,
    val noLo: Boolean?,
    val cannedTripIdentifier: String?,
    var sessionTripCount: Int,
    val systemBootTime: Long = SystemClock.elapsedRealtime(),
    var batteryDrainRate: Double? = null,
    var count: Int = 0
) : WritableTuple("start_stop", true), Parcelable, EventSource {

    /**
     * Runs after the primary constructor assigns fields, so a null driveId becomes an empty string
     * and any batteryDrainRate or count passed in is discarded; callers that need those values
     * must set them afterwards, as create does.
     */
    init {
        driveId = driveId ?: ""
        batteryDrainRate = null
        count = 0
    }

    /**
     * Stamped at construction and not parcelled, so a tuple rebuilt by create gets a new time; it
     * is also left out of equals, hashCode and toString.
     */
    val ts: Long = Clock.now()
    /**
     * Example: getStart yields HIGH and so "cmt_drive_start"; LOW, or any other level, maps to
     * "cmt_drive_stop".
     */
    override fun getDeviceLogKey() = if (RecordingLevel.HIGH == level) "cmt_drive_start" else "cmt_drive_stop"

    /**
     * A null noLo reads as false here, though equals still tells null from false.
     */
    fun isNoLo(): Boolean {
        return noLo ?: false
    }

    /**
     * Same null-as-false rule; getTagStart leaves phantom null while most other factories pass
     * false.
     */
    fun isPhantom(): Boolean {
        return phantom ?: false
    }

    // The parcel is written by the companion's Parceler, the way @Parcelize would hand it on.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // write is declared as an extension inside the companion, so it needs the companion in
        // scope as a receiver, which with(Companion) provides.
        with(Companion) { write(parcel, flags) }
    }

    /**
     * The event carries only the method under "reason", keyed by the device log key, so trigger,
     * flags and driveId stay out of the JSON.
     */
    override fun toJsonEntryEvent() = JsonEntryEvent(
        deviceLogKey,
        JsonObject().also { json ->
            json.addProperty("reason", method.toString())
        }
    )

    companion object : Parceler<StartStopTuple> {

        // Routes Android's unparcelling through create, so both directions share the companion's
        // field order.
        @JvmField
        val CREATOR = object : Parcelable.Creator<StartStopTuple> {
            override fun createFromParcel(parcel: Parcel): StartStopTuple = create(parcel)

            override fun newArray(size: Int): Array<StartStopTuple?> = arrayOfNulls(size)
        }

        // Reads fields in exactly the order write emits them: driveId, level, method,
        // cannedTripIdentifier, trigger, phantom, noLo, systemBootTime, drain rate,
        // sessionTripCount; reordering either side shifts every later field. count is not carried
        // and comes back as 0.
        override fun create(parcel: Parcel): StartStopTuple {
            val driveId = parcel.readString()
            val level = parcel.readParcelable<RecordingLevel>(RecordingLevel::class.java.classLoader)
            val method = parcel.readParcelable<DriveStartStopMethod>(DriveStartStopMethod::class.java.classLoader)
            val cannedTripIdentifier = parcel.readString()
            val trigger = parcel.readString()
            val phantom = ParcelUtils.readBoolean(parcel)
            val noLo = ParcelUtils.readBoolean(parcel)
            val systemBootTime = parcel.readLong()
            val batteryDrainRate = parcel.readDouble()
            val sessionTripCount = parcel.readInt()
            // level and method are asserted non-null, so a parcel with a null for either throws
            // here; batteryDrainRate is set after construction because init would clear it.
            val tuple = StartStopTuple(
                driveId,
                level!!,
                method!!,
                trigger,
                phantom,
                noLo,
                cannedTripIdentifier,
                sessionTripCount,
                systemBootTime
            )
            // -1.0 is written when no battery drain rate is set
            tuple.batteryDrainRate = if (batteryDrainRate == -1.0) null else batteryDrainRate
            return tuple
        }

        override fun StartStopTuple.write(parcel: Parcel, flags: Int) {
            parcel.writeString(driveId)
            parcel.writeParcelable(level, flags)
            parcel.writeParcelable(method, flags)
            parcel.writeString(cannedTripIdentifier)
            parcel.writeString(trigger)
            ParcelUtils.writeBoolean(parcel, phantom)
            ParcelUtils.writeBoolean(parcel, noLo)
            parcel.writeLong(systemBootTime)
            // Null is encoded as -1.0, so a real rate of exactly -1.0 also reads back as null.
            parcel.writeDouble(batteryDrainRate ?: -1.0)
            parcel.writeInt(sessionTripCount)
        }

        // Start factories use HIGH and stop factories LOW; factories that pass a null driveId end
        // up with "" after init.
        @JvmStatic
        fun getStart(method: DriveStartStopMethod) = StartStopTuple(
            null /* driveId */,
            RecordingLevel.HIGH,
            method,
            null /* trigger */,
            false /* phantom */,
            null /* noLo */,
            null /* cannedTripIdentifier */,
            0 /* sessionTripCount */
        )

        @JvmStatic
        fun getStop(method: DriveStartStopMethod) = StartStopTuple(
            null /* driveId */,
            RecordingLevel.LOW,
            method,
            null /* trigger */,
            false /* phantom */,
            null /* noLo */,
            null /* cannedTripIdentifier */,
            0 /* sessionTripCount */
        )

        @JvmStatic
        fun getAutomaticStart(noLo: Boolean, startReason: PhoneOnlyStartReason) = StartStopTuple(
            null /* driveId */,
            RecordingLevel.HIGH,
            DriveStartStopMethod.AUTOMATIC,
            startReason.toString(),
            false /* phantom */,
            noLo /* noLo */,
            null /* cannedTripIdentifier */,
            0 /* sessionTripCount */
        )

        // The stop reason's string goes into trigger; only LOW_BATTERY changes the method, so
        // LOW_BATTERY gives method LOW_BATTERY and any other reason gives AUTOMATIC.
        @JvmStatic
        fun getAutomaticStop(phantom: Boolean, noLo: Boolean, stopReason: PhoneOnlyStopReason) = StartStopTuple(
            null /* driveId */,
            RecordingLevel.LOW,
            if (stopReason === PhoneOnlyStopReason.LOW_BATTERY) {
                DriveStartStopMethod.LOW_BATTERY
            } else {
                DriveStartStopMethod.AUTOMATIC
            },
            stopReason.toString(),
            phantom,
            noLo,
            null /* cannedTripIdentifier */,
            0 /* sessionTripCount */
        )

        // Keeps the caller's driveId and marks the stop as FORCED.
        @JvmStatic
        fun getInterruptedStop(driveId: String?) = StartStopTuple(
            driveId,
            RecordingLevel.LOW,
            DriveStartStopMethod.FORCED,
            null /* trigger */,
            false /* phantom */,
            null /* noLo */,
            null /* cannedTripIdentifier */,
            0 /* sessionTripCount */
        )

        @JvmStatic
        fun getExternalTripStart(driveId: String?) = StartStopTuple(
            driveId,
            RecordingLevel.HIGH,
            DriveStartStopMethod.MANUAL,
            null /* trigger */,
            false /* phantom */,
            null /* noLo */,
            null /* cannedTripIdentifier */,
            0 /* sessionTripCount */
        )

        // @JvmOverloads adds a no-argument overload for Java callers, which gives a null trigger.
        @JvmStatic
        @JvmOverloads
        fun getTagStart(trigger: String? = null) = StartStopTuple(
            null /* driveId */,
            RecordingLevel.HIGH,
            DriveStartStopMethod.TAG,
            trigger,
            null /* phantom */,
            null /* noLo */,
            null /* cannedTripIdentifier */,
            0 /* sessionTripCount */
        )

        @JvmStatic
        fun getTagStop(phantom: Boolean) = StartStopTuple(
            null /* driveId */,
            RecordingLevel.LOW,
            DriveStartStopMethod.TAG,
            null /* trigger */,
            phantom,
            null /* noLo */,
            null /* cannedTripIdentifier */,
            0 /* sessionTripCount */
        )
    }

    /**
     * Compares every constructor property, including count and systemBootTime, but not ts, so two
     * tuples built at different times with equal fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StartStopTuple) {
            return false
        }

        if (driveId != other.driveId) return false
        if (level != other.level) return false
        if (method != other.method) return false
        if (trigger != other.trigger) return false
        if (phantom != other.phantom) return false
        if (noLo != other.noLo) return false
        if (cannedTripIdentifier != other.cannedTripIdentifier) return false
        if (sessionTripCount != other.sessionTripCount) return false
        if (systemBootTime != other.systemBootTime) return false
        if (batteryDrainRate != other.batteryDrainRate) return false
        if (count != other.count) return false

        return true
    }

    override fun toString(): String {
        return "StartStopTuple(driveId=$driveId, level=$level, method=$method, trigger=$trigger, phantom=$phantom, noLo=$noLo, cannedTripIdentifier=$cannedTripIdentifier, sessionTripCount=$sessionTripCount, systemBootTime=$systemBootTime, batteryDrainRate=$batteryDrainRate, count=$count)"
    }

    /**
     * Mixes the same fields as equals with the multiply-by-31 scheme, so equal tuples get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = driveId?.hashCode() ?: 0
        result = 31 * result + level.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + (trigger?.hashCode() ?: 0)
        result = 31 * result + (phantom?.hashCode() ?: 0)
        result = 31 * result + (noLo?.hashCode() ?: 0)
        result = 31 * result + (cannedTripIdentifier?.hashCode() ?: 0)
        result = 31 * result + sessionTripCount.hashCode()
        result = 31 * result + systemBootTime.hashCode()
        result = 31 * result + (batteryDrainRate?.hashCode() ?: 0)
        result = 31 * result + count.hashCode()
        return result
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
