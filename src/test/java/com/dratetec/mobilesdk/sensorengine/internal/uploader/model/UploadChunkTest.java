package com.dratetec.mobilesdk.sensorengine.internal.uploader.model;

import static org.junit.Assert.assertEquals;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** The per-sensor point counts an upload chunk reports. */
public class UploadChunkTest {
    @Test
    public void onlySensorsWithAPointsListAreCountedUnderTheirCountKeys() {
        Map accel = UploadChunk.Companion.toPointsMap(Arrays.asList(
                new AccelerometerData(1_000L, 1f, 2f, 3f, "UBI_DRIVING", 0L),
                new AccelerometerData(2_000L, 1f, 2f, 3f, "UBI_DRIVING", 0L)));
        Map noPoints = new HashMap();
        noPoints.put("other", Collections.emptyList());
        UploadChunk chunk = new UploadChunk("device", "driver", "app", "1.0", null, null, "android", "install", null,
                null, 1, 0, 1, accel, null, null, null, UploadChunk.Companion.toPointsMap(Collections.emptyList()),
                noPoints, null, null, null, null, null, null, null, UploadChunk.Companion.toPointsMap(Arrays.asList("x")));

        Map<String, String> expected = new HashMap<>();
        expected.put("accelerometer_count", "2");
        expected.put("gps_count", "0");
        expected.put("user_accel_count", "1");
        assertEquals(expected, UploadChunk.Companion.toPointCounts(chunk));
    }
}
