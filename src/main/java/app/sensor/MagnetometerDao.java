package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;

import java.util.List;

import kotlin.coroutines.Continuation;
import shared.UnitResult;

/**
 * The Continuation methods are Kotlin suspend functions; from and to bound the timestamp range;
 * insert is the only non-suspending method.
 */
public interface MagnetometerDao extends EventStore<MagnetometerData> {
    void insert(MagnetometerData... magnetometerDataArr);

    @Override
    Object insertAll(List<MagnetometerData> list, Continuation<? super UnitResult> continuation);

    @Override
    Object getBetween(long from, long to, Continuation<? super List<MagnetometerData>> continuation);

    @Override
    Object deleteBetween(long from, long to, Continuation<? super UnitResult> continuation);
}
