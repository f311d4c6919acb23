/*
 * A store for magnetometer samples. It adds a varargs non-suspending insert and redeclares the
 * inherited suspending insert, time-range query and time-range delete with the concrete
 * MagnetometerData type.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface MagnetometerDao extends EventStore<MagnetometerData> {
    void storeAll(MagnetometerData... magnetometerDataArr);

    @Override
    Object insertAll(List<MagnetometerData> list, Continuation<? super Unit> continuation);

    @Override
    Object getBetween(long from, long to, Continuation<? super List<MagnetometerData>> continuation);

    @Override
    Object deleteBetween(long from, long to, Continuation<? super Unit> continuation);
}
