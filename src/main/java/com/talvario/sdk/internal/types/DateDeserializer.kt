package com.talvario.sdk.internal.types

import java.util.Date

/**
 * Reads the server's date texts (ISO 8601 with or without time and zone) the way the SDK's Gson
 * date adapter does; null when the text is no date.
 */
internal object DateDeserializer {
    fun deserialize(date: String): Date? = com.talvario.sdk.types.DateDeserializer.parse(date)
}
