/*
 * Builds the encoder once per test instance. Each test assembles an UploadChunk with fixed
 * identity strings and only the groups under test filled. It encodes the chunk and reads it back
 * through a gzip stream and a MessagePack unpacker. The helpers turn the top-level map and a
 * group's first point into string-keyed maps, so assertions can look fields up by name.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk
import com.google.gson.JsonObject
import dagger.internal.InstanceFactory
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.msgpack.core.MessagePack
import org.msgpack.value.Value
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Upload serialization: the engine's chunk encoder (ServiceFactory5 29 over the two packer factories, as
 * the engine component binds them) writes gzip-compressed MessagePack. In the sensor groups the fixed-float
 * values are packed as integers and other numbers as doubles; in the event group a "NaN" string becomes a NaN
 * double. (MessagePack reads android.os.Build, hence Robolectric.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UploadSerializationJobTest {
    private val encoder = ServiceFactory5(
        ServiceFactory7(InstanceFactory.create(NanAwareStringAdapter.defaultFactory), InstanceFactory.create(NullableStringAdapter.FACTORY), 24), 29,
    ).get() as ChunkEncoder

    /**
     * Each non-null list is converted with toPointsMap; a null list leaves that group's slot null,
     * so only the groups passed in are filled.
     */
    private fun chunk(accelerometer: List<AccelerometerData>?, gps: List<LocationData>?, events: List<EventData>?) = UploadChunk(
        "device", "driver", "app", "1.0", "model", "name", "phone", "install", "nick", "14", 3, 0, 1,
        accelerometer?.let { UploadChunk.Companion.toPointsMap(it) }, null, events?.let { UploadChunk.Companion.toPointsMap(it) }, null,
        gps?.let { UploadChunk.Companion.toPointsMap(it) }, null, null, null, null, null, null, null, null, null,
    )

    /**
     * Reads one MessagePack value from the decompressed stream and requires a map with string
     * keys; asMapValue and asStringValue throw if the value or a key has another type.
     */
    private fun unpack(bytes: ByteArray): Map<String, Value> =
        MessagePack.newDefaultUnpacker(GZIPInputStream(ByteArrayInputStream(bytes))).unpackValue().asMapValue().map()
            .entries.associate { it.key.asStringValue().asString() to it.value }

    /**
     * Expects the group to be a map with exactly one entry whose value is an array of points;
     * single() throws on zero or several entries, and index 0 gives the first point.
     */
    private fun firstPoint(chunk: Map<String, Value>, sensor: String): Map<String, Value> =
        chunk.getValue(sensor).asMapValue().map().entries.single().value.asArrayValue()[0].asMapValue().map()
            .entries.associate { it.key.asStringValue().asString() to it.value }

    @Test
    fun sensorGroupsPackEncodedValuesAsIntegers() {
        val accelerometer = AccelerometerData(1_700_000_000_000, 0.5f, -1.25f, 9.81f, "DRIVING", 1)
        val location = LocationData(120.5, 0.8f, 90f, 5f, 45.123456789, -73.5, 1, 12f, "gps", 1_700_000_000_000, -18000, 3f, 1, "none", "wifi", "v1", "DRIVING", 2)
        // The samples are encoded with the scaling functions before packing, and the integer
        // assertions below depend on this step.
        accelerometer.encode(ScalingFunctions())
        location.encode(ScalingFunctions())

        val packed = unpack(encoder.encodeChunk(chunk(listOf(accelerometer), listOf(location), null), true))

        assertEquals("device", packed.getValue("device_id").asStringValue().asString())
        val accel = firstPoint(packed, "accelerometer")
        // -1.25 at scale 2^10, rounded half a step away from zero: -1280.5 -> -1280.
        assertEquals(-1280L, accel.getValue("accel_y").asIntegerValue().toLong())
        assertTrue(accel.getValue("time_unix_epoch").isIntegerValue)
        val gps = firstPoint(packed, "gps")
        assertTrue(gps.getValue("speed").isIntegerValue)
        // Latitude is not fixed-float encoded: it keeps its double precision.
        assertEquals(45.123456789, gps.getValue("latitude").asFloatValue().toDouble(), 0.0)
    }

    @Test
    fun eventGroupWritesNaNTextAsNaN() {
        val meta = JsonObject().apply { addProperty("speed", "NaN"); addProperty("label", "brake") }
        val packed = unpack(encoder.encodeChunk(chunk(null, null, listOf(EventData("hard_brake", meta, 1_700_000_000, 0, 0))), false))

        // The event point holds its metadata as a nested map under values.
        val values = firstPoint(packed, "event").getValue("values").asMapValue().map()
            .entries.associate { it.key.asStringValue().asString() to it.value }
        assertTrue(values.getValue("speed").asFloatValue().toDouble().isNaN())
        // Non-numeric text in the same metadata stays a string, so only the "NaN" text is turned
        // into a number.
        assertEquals("brake", values.getValue("label").asStringValue().asString())
    }
}
