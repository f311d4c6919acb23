/*
 * Tests recording to a file and playing it back through Robolectric's shadow content resolver,
 * which serves content Uris from in-memory byte streams. The first test writes a header and two
 * records with RecordingOpener and reads them back with the reader from UriFileLoaderFactory. The
 * engine tests run SensorRecorder2.refresh on a background coroutine and wait on a latch or queue
 * that the opener callback fills, because the recorder opens its file on another thread. The last
 * test expects an IOException when the header does not come first.
 */
package app.sensor

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.events.OneCmtMode
import app.events.UploadConfiguration
import app.events.UriUpload
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader
import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Recording to file and its playback as sensor input: a recording written as a JSON header plus data
 * array is read back header first, then record by record, until the data ends. The engine's
 * recorder writes the payloads delivered while a submitted recording runs, in record mode only; a
 * newly submitted recording replaces the running one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingPlaybackJobTest {
    /**
     * Robolectric's application context, whose content resolver is shadowed so tests can register
     * streams per Uri.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val gson = Gson()
    /**
     * Dynamic proxy clock that answers each call by method name from the map: currentTime
     * 1_700_000_000_000, getTimestamp 5_000_000, getUptime 10; any other method gets null. The
     * engine test's expected header and record time come from these values.
     */
    private val clock = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TimingSource::class.java)) { _, m, _ ->
        mapOf("currentTime" to 1_700_000_000_000L, "getTimestamp" to 5_000_000L, "getUptime" to 10L)[m.name]
    } as TimingSource
    /**
     * Every dispatcher is Dispatchers.Default, so the recorder's work runs on real threads and the
     * tests must wait with latches, queues or sleeps.
     */
    private val dispatchers = object : FlowProviders {
        override fun getSdkDispatcher() = Dispatchers.Default
        override fun getSensorDispatcher() = Dispatchers.Default
        override fun getBackgroundDispatcher() = Dispatchers.Default
        override fun getMainDispatcher() = Dispatchers.Default
        override fun getDefaultDispatcher() = Dispatchers.Default
        override fun getIoDispatcher() = Dispatchers.Default
    }

    @Test
    fun aRecordingIsReadBackInOrder() {
        // The recording is kept in memory behind a content Uri, as a document provider would serve it.
        val uri = Uri.parse("content://recordings/recording.json")
        // Collects whatever the writer sends to the Uri.
        val bytes = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(uri, bytes)
        // The supplier builds a fresh stream from the collected bytes at each open, so a reader
        // opened after the writer closes sees the whole file.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes.toByteArray()) }
        // Its two fields are the values the clock proxy returns for currentTime and getTimestamp,
        // matching what the engine test expects the recorder to write.
        val header = RecordingHeader(1_700_000_000_000L, 5_000_000L)
        val first = RecordedData(10L, RecordedPhoneData(1))
        val second = RecordedData(20L, RecordedDisplayStateData(true))

        // Opening the recording takes the header, so the header is written before any record.
        val writer = RecordingOpener(app.contentResolver, gson).openRecording(uri, header)
        writer.writeRecord(first)
        writer.writeRecord(second)
        // The writer is closed before reading, so the reader sees the finished file.
        writer.close()

        // Playback opens the recording through the engine's UriResolver (SystemServiceFactory 5).
        val reader = UriFileLoaderFactory(app.contentResolver, gson).resolve(uri)
        // The header is read first, then the records in write order; null after the second record
        // marks the end of the data.
        assertEquals(header, reader.readHeader())
        assertEquals(first, reader.readNextData())
        assertEquals(second, reader.readNextData())
        assertNull(reader.readNextData())
        reader.close()
    }

    @Test
    fun theEngineRecordsDeliveredPayloadsUntilCleared() = runBlocking {
        val uri = Uri.parse("content://recordings/engine.json")
        val bytes = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(uri, bytes)
        // Counted down when the opener is called, which tells the test that the recording has
        // subscribed.
        val opened = java.util.concurrent.CountDownLatch(1)
        // Wraps the real opener so the test learns when the recorder opens its file.
        val files = RecordingOpener2 { target, header -> RecordingOpener(app.contentResolver, gson).openRecording(target, header).also { opened.countDown() } }
        // Builds a recorder in the given playback mode with a local URL, a default OneCmtMode and
        // an UploadConfiguration of 0.
        fun recorder(mode: SensorEnginePlaybackMode) = SensorRecorder2(files, dispatchers, clock,
            InternalEngineConfiguration("http://localhost", mode, OneCmtMode(), UploadConfiguration(0)))
        // In NONE mode submitUri is refused with IllegalArgumentException, so only the RECORD
        // recorder below writes.
        assertThrows(IllegalArgumentException::class.java) { recorder(SensorEnginePlaybackMode.NONE).submitUri(uri) }

        val recorder = recorder(SensorEnginePlaybackMode.RECORD)
        // refresh runs in the background for the whole test and is cancelled at the end.
        val run = launch(Dispatchers.Default) { recorder.refresh() }
        recorder.submitUri(uri)
        // Payloads delivered before the recording subscribes are dropped; the file is written out when the recording closes.
        opened.await(5, java.util.concurrent.TimeUnit.SECONDS)
        // Ten identical payloads 20 ms apart, so some arrive while the recording is open.
        repeat(10) { recorder.deliver(RecordedPhoneData(1)); Thread.sleep(20) }
        // Clearing ends the recording, which writes the file out.
        recorder.clear()
        // Polls for up to 250 × 20 ms = 5 s until the closed recording has produced bytes.
        for (i in 0 until 250) if (bytes.size() == 0) Thread.sleep(20)
        run.cancel()
        // One stream over the captured bytes is enough here because the file is read once.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes.toByteArray()))
        val reader = UriFileLoaderFactory(app.contentResolver, gson).resolve(uri)
        assertEquals(RecordingHeader(1_700_000_000_000L, 5_000_000L), reader.readHeader())
        // Reads records until readNextData returns null.
        val records = generateSequence { reader.readNextData() }.toList()
        // Each record takes its time from the clock's getUptime (10), so every record is equal and
        // distinct() leaves one. A file with no records would give an empty list and fail.
        assertEquals(listOf(RecordedData(10L, RecordedPhoneData(1))), records.distinct())
    }

    @Test
    fun aNewLocationReplacesTheRunningRecording() = runBlocking {
        val first = Uri.parse("content://recordings/first.json")
        val second = Uri.parse("content://recordings/second.json")
        shadowOf(app.contentResolver).registerOutputStream(first, ByteArrayOutputStream())
        shadowOf(app.contentResolver).registerOutputStream(second, ByteArrayOutputStream())
        // Records each Uri the recorder opens, in order.
        val opened = java.util.concurrent.LinkedBlockingQueue<Uri>()
        val files = RecordingOpener2 { target, header -> RecordingOpener(app.contentResolver, gson).openRecording(target, header).also { opened.add(target) } }
        // RECORD mode, so submitUri is accepted.
        val recorder = SensorRecorder2(files, dispatchers, clock,
            InternalEngineConfiguration("http://localhost", SensorEnginePlaybackMode.RECORD, OneCmtMode(), UploadConfiguration(0)))
        val run = launch(Dispatchers.Default) { recorder.refresh() }
        recorder.submitUri(first)
        // poll returns null after five seconds without an open, which fails the assertion.
        assertEquals(first, opened.poll(5, java.util.concurrent.TimeUnit.SECONDS))
        // The running recording stops and the new one starts and stays requested.
        recorder.submitUri(second)
        // Submitting the second Uri must open it as well.
        assertEquals(second, opened.poll(5, java.util.concurrent.TimeUnit.SECONDS))
        // The requested state must still name the second Uri after the switch.
        assertEquals(second, (recorder.state.value as? UriUpload)?.uri)
        run.cancel()
    }

    @Test(expected = IOException::class)
    fun aFileWithoutHeaderFirstIsRefused() {
        val uri = Uri.parse("content://recordings/no-header.json")
        // "data" comes before "header" here, which the reader must refuse.
        val text = """{"data":[],"header":{"startTime":1,"elapsedRealtimeNanos":2,"platform":"Android","version":1}}"""
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(text.toByteArray()))
        // reset reads the start of the file and is expected to throw IOException.
        PlaybackFileReader(app.contentResolver, gson, uri).reset()
    }
}
