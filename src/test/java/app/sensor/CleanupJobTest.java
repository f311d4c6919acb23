package app.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * P2-15 data retention cleanup: once a trip starts, the sensor rows recorded between the end of
 * the last trip and ten minutes before the potential start of this one are deleted from every
 * store; a trip resumed from cooldown keeps its data, and a disabled cleanup does nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanupJobTest {

    /** A store that records the ranges it is asked to delete. */
    static final class RecordingStore implements EventStore<BaseData> {
        final List<String> deleted = new ArrayList<>();

        @Override public Object getBetween(long startTime, long endTime, Continuation continuation) { return Collections.emptyList(); }
        @Override public void storeAll(BaseData... items) { }
        @Override public Object insertAll(List<BaseData> list, Continuation<? super Unit> continuation) { return Unit.INSTANCE; }

        @Override
        public Object deleteBetween(long startTime, long endTime, Continuation continuation) {
            deleted.add(startTime + ".." + endTime);
            return Unit.INSTANCE;
        }
    }

    /** Wall clock in ms; the engine clock counts the same instants in microseconds. */
    static final class Clock implements TimingSource {
        long now;
        @Override public long getElapsedTime() { return now; }
        @Override public int getIndexOf(long time) { return 0; }
        @Override public String getLabel() { return "UTC"; }
        @Override public String getName() { return "test"; }
        @Override public long getOffset() { return now; }
        @Override public int getSlotOf(long time) { return 0; }
        @Override public long getTimestamp() { return now * 1000L; }
        @Override public long getTimestampOf(long time) { return time * 1000L; }
        @Override public long getUptime() { return now; }
    }

    private static final Continuation<Object> DONE = new Continuation<Object>() {
        @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        @Override public void resumeWith(Object result) { }
    };

    private final RecordingStore accelerometer = new RecordingStore();
    private final RecordingStore location = new RecordingStore();
    private final Clock clock = new Clock();
    private final SensorTimestampStore timestamps = new SensorTimestampStore(
            ApplicationProvider.getApplicationContext().getSharedPreferences("cleanup", Context.MODE_PRIVATE));
    private final CleanupController cleanup = new CleanupController(() -> List.of(accelerometer, location), clock, timestamps);

    private static StateData state(String trackingState, long time) {
        return new StateData(0.5f, 0f, 0.0, 0.0, 0f, "test", trackingState, time, 0L, 0L);
    }

    @Test
    public void tripStartDeletesTheRowsSinceTheLastTripEndUpToTenMinutesBeforeTheStart() {
        clock.now = 1_000_000L;
        cleanup.setEnabled(true);

        cleanup.handleState(state("UBI_MOVING", 2_000_000L), DONE);
        cleanup.handleState(state("UBI_DRIVING", 3_000_000L), DONE);

        // From the enable time (last trip end) to 3,000,000 - 600,000 ms, in engine microseconds.
        assertEquals(List.of("1000000000..2400000000"), accelerometer.deleted);
        assertEquals(List.of("1000000000..2400000000"), location.deleted);
        assertEquals(Long.valueOf(3_000_000L), timestamps.getTimestamp());
    }

    @Test
    public void resumedTripAndDisabledCleanupKeepTheData() {
        clock.now = 1_000_000L;
        cleanup.setEnabled(true);
        cleanup.handleState(state("UBI_COOLDOWN", 2_000_000L), DONE);
        cleanup.handleState(state("UBI_DRIVING", 3_000_000L), DONE);
        assertEquals(List.of(), accelerometer.deleted);

        // Disabling forgets the trip times, and states are ignored until enabled again.
        cleanup.setEnabled(false);
        cleanup.handleState(state("UBI_MOVING", 4_000_000L), DONE);
        cleanup.handleState(state("UBI_DRIVING", 5_000_000L), DONE);
        assertEquals(List.of(), accelerometer.deleted);
        assertNull(timestamps.getTimestamp());
        assertEquals(0L, timestamps.getSyncTime());
    }
}
