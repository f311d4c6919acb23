package com.talvario.drivewell.types.groups

import java.lang.reflect.Type

/**
 * A server type that Gson writes and reads: its own type, the type of a result page of it, and
 * its JSON text.
 */
interface SerializableToJSON {
    val resultSegmentType: Type

    val serializableType: Type

    fun toJSONString(): String
}
