package com.talvario.mobilesdk.crash.internal.network.impact

import com.talvario.mobilesdk.util.internal.RawJsonStringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The raw-JSON string serializer as the serialization plugin takes it for a `with =` argument (a Kotlin
 * object typed on String); the work is RawJsonStringSerializer's.
 */
internal object RawJsonTicksSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor
        get() = RawJsonStringSerializer.INSTANCE.descriptor

    override fun serialize(encoder: Encoder, value: String) =
        RawJsonStringSerializer.INSTANCE.encodeRawString(encoder, value)

    override fun deserialize(decoder: Decoder): String = RawJsonStringSerializer.INSTANCE.deserialize(decoder) as String
}
