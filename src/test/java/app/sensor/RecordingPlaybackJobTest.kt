package app.sensor

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * P2-17 recording to file and P2-16 playback: a recording written as a JSON header plus data
 * array is read back header first, then record by record, until the data ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingPlaybackJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val gson = Gson()

    @Test
    fun aRecordingIsReadBackInOrder() {
        // The recording is kept in memory behind a content Uri, as a document provider would serve it.
        val uri = Uri.parse("content://recordings/recording.json")
        val bytes = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(uri, bytes)
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes.toByteArray()) }
        val header = RecordingHeader(1_700_000_000_000L, 5_000_000L)
        val first = RecordedData(10L, RecordedPhoneData(1))
        val second = RecordedData(20L, RecordedDisplayStateData(true))

        val writer = RecordingOpener(app.contentResolver, gson).openRecording(uri, header)
        writer.writeRecord(first)
        writer.writeRecord(second)
        writer.close()

        // Playback opens the recording through the engine's UriResolver (SystemServiceFactory 5).
        val reader = UriFileLoaderFactory(app.contentResolver, gson).resolve(uri)
        assertEquals(header, reader.readHeader())
        assertEquals(first, reader.readNextData())
        assertEquals(second, reader.readNextData())
        assertNull(reader.readNextData())
        reader.close()
    }

    @Test(expected = IOException::class)
    fun aFileWithoutHeaderFirstIsRefused() {
        val uri = Uri.parse("content://recordings/no-header.json")
        val text = """{"data":[],"header":{"startTime":1,"elapsedRealtimeNanos":2,"platform":"Android","version":1}}"""
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(text.toByteArray()))
        PlaybackFileReader(app.contentResolver, gson, uri).reset()
    }
}
