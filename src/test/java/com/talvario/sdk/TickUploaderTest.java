/*
 * Tests the trip-stop upload through TickUploader, using an anonymous upload manager whose upload
 * outcome is fixed per test. stopAndUpload wires a TripRecorder with proxy writer and
 * configuration, a DriveDb and the uploader, then opens and stops a manual drive. It then polls
 * until the uploader reports whether a reschedule is needed. Each test checks that flag and the
 * pending drives left in DriveDb.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.internal.tickuploader.SensorEngineTickFileUploadManagerWrapper;
import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DriveStartStopMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A trip from its start to its upload: the stop uploads the engine's tick file and marks the
 * drive uploaded; a failed upload leaves the drive pending and asks for a retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TickUploaderTest {

    /**
     * Returns the value handed to the reschedule callback, or null if none came within 50 polls of
     * 50 ms each, about 2.5 s. Each poll sleeps, then idles the main looper so that work posted
     * there can run.
     */
    private static Boolean stopAndUpload(Context context, boolean uploadSucceeds) throws InterruptedException {
        // Both proxies answer null to every method, so neither the writer nor the configuration
        // supplies any value.
        TupleWriter writer = (TupleWriter) Proxy.newProxyInstance(TupleWriter.class.getClassLoader(),
                new Class<?>[]{TupleWriter.class}, (proxy, method, args) -> null);
        InternalConfiguration config = (InternalConfiguration) Proxy.newProxyInstance(InternalConfiguration.class.getClassLoader(),
                new Class<?>[]{InternalConfiguration.class}, (proxy, method, args) -> null);
        DriveDb driveDb = new DriveDb(context);
        TripRecorder recorder = new TripRecorder(writer, null, driveDb,
                new TripStateStore(context.getSharedPreferences("tick_upload_test", Context.MODE_PRIVATE)), config);
        // rotate names successive files ticks-1, ticks-2 and so on from a per-instance counter,
        // while upload always returns the fixed outcome.
        TickUploader uploader = new TickUploader(new SensorEngineTickFileUploadManagerWrapper() {
            private int files;
            @Override public String rotate() { return "ticks-" + (++files); }
            @Override public boolean upload() { return uploadSucceeds; }
        }, driveDb);

        // The drive must be opened before onTripStart, so that there is a current drive for the
        // stop to end.
        recorder.createDriveId(StartStopTuple.getStart(DriveStartStopMethod.MANUAL), null);
        uploader.onTripStart();
        StartStopTuple stop = StartStopTuple.getStop(DriveStartStopMethod.MANUAL);
        // Passing the stop tuple returns the open drive's id and ends that drive, which leaves it
        // pending in DriveDb for the uploader.
        stop.setDriveId(recorder.createDriveId(stop, null));
        AtomicReference<Boolean> needsReschedule = new AtomicReference<>();
        // The method reference stores whatever boolean the uploader reports; null means it has not
        // answered yet.
        uploader.onTripStop(stop, needsReschedule::set);
        for (int i = 0; i < 50 && needsReschedule.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return needsReschedule.get();
    }

    @Test
    public void aStoppedTripIsUploadedOnce() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // A successful upload reports false, meaning no retry is needed.
        assertFalse(stopAndUpload(context, true));
        // The uploaded drive must no longer be pending.
        assertTrue(new DriveDb(context).getPendingDriveSummaries().isEmpty());
    }

    @Test
    public void aFailedUploadKeepsTheTripForARetry() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // A failed upload reports true, asking for a retry.
        assertTrue(stopAndUpload(context, false));
        // The one stopped drive stays pending.
        assertEquals(1, new DriveDb(context).getPendingDriveSummaries().size());
    }
}
