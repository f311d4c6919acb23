package com.talvario.sdk.types

import android.content.Intent
import com.talvario.sdk.tuple.DeviceEvent
import com.talvario.sdk.tuple.DeviceEventTuple
import com.talvario.sdk.util.GsonHelper
import com.google.gson.JsonObject

/**
 * Metadata of a UMP message, read either from the JSON in the [UMP_DATA_KEY] entry of the UMP data
 * or from the extras of an [Intent].
 *
 * [newInstance] returns null when a required value is missing.
 */
class MessageUUID {
    val deviceId: String
    val shortUserId: Long
    val sentTimeUTC: Long
    val messageId: Int
    val messageType: String

    /**
     * deviceId and shortUserId come from the arguments; the rest is parsed from the JSON string
     * stored under UMP_DATA_KEY.
     */
    @Throws(IllegalArgumentException::class)
    private constructor(bundle: Map<String?, String?>?, deviceId: String?, shortUserId: Long?) {
        this.deviceId = requireNotNull(deviceId) as String
        this.shortUserId = requireNotNull(shortUserId) as Long
        val bundle = requireNotNull(bundle)
        require(bundle.containsKey(UMP_DATA_KEY))
        val umpData =
            GsonHelper.getGson().fromJson(bundle[UMP_DATA_KEY], JsonObject::class.java)
        // requireNotNull throws IllegalArgumentException, which newInstance turns into a null
        // result.
        requireNotNull(umpData[MESSAGE_ID_KEY])
        this.messageId = umpData[MESSAGE_ID_KEY].asInt
        requireNotNull(umpData[MESSAGE_TYPE_KEY])
        this.messageType = umpData[MESSAGE_TYPE_KEY].asString
        requireNotNull(umpData[SENT_TIME_UTC_KEY])
        this.sentTimeUTC = umpData[SENT_TIME_UTC_KEY].asLong
    }

    @Suppress("SENSELESS_NULL_IN_WHEN")
    @Throws(IllegalArgumentException::class)
    private constructor(intent: Intent) {
        // Here deviceId and shortUserId come from extras rather than from arguments.
        this.deviceId = requireNotNull(intent.getStringExtra(DEVICE_ID_KEY))
        // getIntExtra returns 0 for a missing key, so presence is checked first to tell absence
        // from a real 0.
        require(intent.hasExtra(MESSAGE_ID_KEY))
        this.messageId = intent.getIntExtra(MESSAGE_ID_KEY, 0)
        this.messageType = requireNotNull(intent.getStringExtra(MESSAGE_TYPE_KEY))
        require(intent.hasExtra(SENT_TIME_UTC_KEY))
        this.sentTimeUTC = intent.getLongExtra(SENT_TIME_UTC_KEY, 0)
        require(intent.hasExtra(SHORT_USER_ID_KEY))
        this.shortUserId = intent.getLongExtra(SHORT_USER_ID_KEY, 0)
    }

    /**
     * Adds data of the [MessageUUID] to [intent]. The SDK controls what data is included.
     */
    fun addToIntentExtras(intent: Intent) {
        putMessageUUIDExtra(intent, this)
    }

    /**
     * Constructs an instance of a [DeviceEventTuple].
     *
     * See [map] for details around format of [DeviceEventTuple.map].
     */
    fun createDeviceEventTuple(deviceEvent: DeviceEvent): DeviceEventTuple {
        return DeviceEventTuple(deviceEvent, map)
    }

    /**
     * Map containing field values of [MessageUUID] that's suitable for placing within the
     * [DeviceEventTuple.map].
     */
    val map: Map<String, Any>
        get() {
            // Builds a new HashMap on every read, keyed with the same names the Intent constructor
            // reads.
            val map: MutableMap<String, Any> = HashMap()
            map[SHORT_USER_ID_KEY] = shortUserId
            map[SENT_TIME_UTC_KEY] = sentTimeUTC
            map[MESSAGE_ID_KEY] = messageId
            map[MESSAGE_TYPE_KEY] = messageType
            map[DEVICE_ID_KEY] = deviceId
            return map
        }

    companion object {
        const val UMP_DATA_KEY = "ump_data"
        const val DEVICE_ID_KEY = "device_id"
        const val SHORT_USER_ID_KEY = "short_user_id"
        const val SENT_TIME_UTC_KEY = "sent_time_utc"
        const val MESSAGE_ID_KEY = "message_id"
        const val MESSAGE_TYPE_KEY = "message_type"
        @JvmStatic
        fun newInstance(bundle: Map<String?, String?>?, deviceId: String?, shortUserId: Long?): MessageUUID? {
            // Only IllegalArgumentException becomes null; other exceptions reach the caller.
            return try {
                MessageUUID(bundle, deviceId, shortUserId)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        @JvmStatic
        fun newInstance(intent: Intent): MessageUUID? {
            return try {
                MessageUUID(intent)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}

/**
 * Puts the values of [uuid] into [intent] under the keys that the Intent constructor of
 * [MessageUUID] reads back.
 */
internal fun putMessageUUIDExtra(intent: Intent, uuid: MessageUUID) {
    intent.putExtra(MessageUUID.DEVICE_ID_KEY, uuid.deviceId)
    intent.putExtra(MessageUUID.MESSAGE_ID_KEY, uuid.messageId)
    intent.putExtra(MessageUUID.MESSAGE_TYPE_KEY, uuid.messageType)
    intent.putExtra(MessageUUID.SENT_TIME_UTC_KEY, uuid.sentTimeUTC)
    intent.putExtra(MessageUUID.SHORT_USER_ID_KEY, uuid.shortUserId)
}
