/*
 * Helpers for JSON elements: one raises an error when an element is the wrong kind, one parses a
 * literal's content to an Int and reports any parse or range failure as NumberFormatException, and
 * one holds a descriptor for unquoted literals.
 */
package app.json

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.StringJsonLexer

public fun JsonElement.throwInvalidElement(elementType: String): Nothing {
    throw IllegalArgumentException("Element ${this::class} is not a $elementType")
}

public fun JsonLiteral.toIntOrNaN(): Int {
    val resultAsInteger = try {
        StringJsonLexer(content).consumeNumericLiteral()
    } catch (e: JsonDecodingException) {
        throw NumberFormatException(e.message)
    }
    // The lexer yields a Long, so content such as 3000000000 (above 2147483647) parses but is
    // rejected here rather than truncated by toInt().
    if (resultAsInteger !in Int.MIN_VALUE..Int.MAX_VALUE) {
        throw NumberFormatException("$content is not an Int")
    }
    return resultAsInteger.toInt()
}

internal val unquotedLiteralDescriptor: SerialDescriptor =
    buildDescriptor("kotlinx.serialization.json.JsonUnquotedLiteral", StringSerializer)
