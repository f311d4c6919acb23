/*
 * Provides one shared kotlinx Json configuration and wrappers that decode or encode with it. Each
 * wrapper turns an exception into a logged error, an optional errorBlock callback and a fallback
 * result. Decoders treat an empty string as absent. When they decode through the reified type,
 * they first pass the input through replaceSingleQuotes. The serializer lookup returns null
 * instead of throwing.
 */
package com.talvario.drivewell.common.util

import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.util.replaceSingleQuotes
import com.talvario.sdk.CLog
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer

/**
 * Shared across the package, including the navigation dialog helper. ignoreUnknownKeys lets
 * payloads carry fields the model lacks, and isLenient accepts relaxed syntax such as unquoted
 * strings.
 */
val json: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
}

private val sample1 = run {
    try {
        if ("{}".isNotEmpty()) {
            json.decodeFromString(ServerErrorResponse.ApiV1.serializer().nullable, "{}".replaceSingleQuotes())
        } else {
            null
        }
    } catch (e: Exception) {
        CLog.e(
            "SerializationError",
            "Unable to decode json string: {}",
            e
        )
        null
    }
}

private val sample2 = run {
    val kType = typeOf<ServerErrorResponse.ApiV1>()
    val serializer = try {
        EmptySerializersModule().serializer(kType)
    } catch (e: Exception) {
        CLog.e("SerializationError", "Unable to create serializer for type: $kType")
        null
    }

    try {
        if ("{}".isNotEmpty()) {
            serializer?.let { safeSerializer ->
                json.decodeFromString(safeSerializer, "{}")
            } ?: json.decodeFromString(ServerErrorResponse.ApiV1.serializer().nullable, "{}".replaceSingleQuotes())

        } else {
            null
        }
    } catch (e: Exception) {
        CLog.e(
            "SerializationError",
            "Unable to decode json string: {}",
            e
        )
        null
    }
} as ServerErrorResponse.ApiV1?

/**
 * Helper function to safely decode a JSON string, with fallback to default value on error
 */
inline fun <reified T> String.decodeWithErrorHandling(
    default: T,
    errorBlock: (Exception) -> Unit = {}
): T {
    return try {
        if (this.isNotEmpty()) {
            // The reified T selects the serializer, so a call with default = 0 decodes "5" to the
            // Int 5 and returns 0 for "abc" after logging.
            json.decodeFromString(this.replaceSingleQuotes())
        } else {
            default
        }
    } catch (e: Exception) {
        CLog.e(
            "SerializationError",
            "Unable to decode json string: $this",
            e
        )
        // errorBlock runs after logging, so callers can react to the failure while still receiving
        // default.
        errorBlock(e)
        default
    }
}

/**
 * Helper function to safely decode a JSON string, with fallback to null on error
 */
inline fun <reified T> String.decodeWithErrorHandling(
    deserializationStrategy: DeserializationStrategy<T>? = null,
    errorBlock: (Exception) -> Unit = {}
): T? {
    return try {
        if (this.isNotEmpty()) {
            // An explicit strategy decodes the raw string without replaceSingleQuotes. Only when
            // the strategy is null does decoding fall back to the reified serializer of T on the
            // rewritten string.
            deserializationStrategy?.let {
                json.decodeFromString(it, this)
            } ?: json.decodeFromString(this.replaceSingleQuotes())
        } else {
            null
        }
    } catch (e: Exception) {
        CLog.e(
            "SerializationError",
            "Unable to decode json string: $this",
            e
        )
        errorBlock(e)
        null
    }
}

/**
 * Helper function to safely encode any Json element and returns safe string value
 */
inline fun <reified T> T.encodeWithErrorHandling(
    errorBlock: (Exception) -> Unit = {}
): String? {
    return try {
        // Encoding failures, such as a type with no serializer, yield null after logging and
        // errorBlock.
        json.encodeToString(this)
    } catch (e: Exception) {
        CLog.e(
            "SerializationError",
            "Unable to encode data to json string: $this",
            e
        )
        errorBlock(e)
        null
    }
}

/**
 * Helper function to safely encode any Json element and returns safe string value
 */
inline fun <reified T> T.encodeWithErrorHandling(
    defaultValue: String,
    errorBlock: (Exception) -> Unit = {}
): String {
    // Works like the nullable encoder, but returns defaultValue on failure, so callers always get
    // a String.
    return try {
        json.encodeToString(this)
    } catch (e: Exception) {
        CLog.e(
            "SerializationError",
            "Unable to encode data to json string: $this",
            e
        )
        errorBlock(e)
        defaultValue
    }
}

/**
 * Returns the runtime class of this KClass's Java class object.
 */
fun KClass<*>.getJavaClass() = this.java.javaClass

/**
 * Looks up a serializer for [type], or returns null if none can be created.
 */
@Suppress("UNCHECKED_CAST")
fun <T> serializer(type: KType): KSerializer<T>? {
    return try {
        // The empty module has no contextual or polymorphic registrations, so only types with
        // built-in or generated serializers resolve. Because the cast is unchecked, a mismatched T
        // is not caught here.
        EmptySerializersModule().serializer(type) as KSerializer<T>
    } catch (e: Exception) {
        CLog.e("SerializationError", "Unable to create serializer for type: $type")
        null
    }
}
