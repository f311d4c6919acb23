package app.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonArraySerializerTest {

    @Suppress("UNCHECKED_CAST")
    private val serializer = JsonArraySerializer.INSTANCE as KSerializer<Any>

    @Test
    fun settingsArraysRoundTripWithNestedElementsKept() {
        val text = """[1,"a",{"b":null},[true]]"""
        val array = Json.decodeFromString(serializer, text) as JsonArray

        assertEquals(JsonPrimitive(1), array[0])
        assertEquals(JsonPrimitive("a"), array[1])
        assertEquals(JsonNull, (array[2] as JsonObject)["b"])
        assertEquals(JsonArray(listOf(JsonPrimitive(true))), array[3])
        assertEquals(text, Json.encodeToString(serializer, array))
        // described as a list of elements under the library's own name
        assertEquals("kotlinx.serialization.json.JsonArray", serializer.descriptor.serialName)
        assertEquals(StructureKind.LIST, serializer.descriptor.kind)
    }
}
