/*
 * SensorDataSink that runs every call on one injected CoroutineDispatcher and forwards it
 * unchanged to a SensorFlowWrapper. Each method wraps one wrapper call in withContext, so the
 * caller suspends until the wrapper finishes on that dispatcher. Exceptions thrown by the wrapper
 * surface in the caller. Calls made one after another from a coroutine reach the wrapper in that
 * order. Only isRecording hands a value back; every other method reports Unit.
 */
package app.sensor;

import kotlin.Unit;

import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;

public final class SensorDataRecorder implements SensorDataSink {
    /**
     * All wrapper calls run on this dispatcher. The caller's own context is restored when each
     * call returns.
     */
    public final CoroutineDispatcher dispatcher;

    /**
     * This class keeps no state of its own; every method is a one-line delegation to this wrapper.
     */
    public final SensorFlowWrapper recorder;

    @Override
    public final Object isRecording(Continuation continuation) {
        // Returns the wrapper's result as is, because this call yields a value, unlike the
        // Unit-returning calls below.
        return BuildersKt.withContext(dispatcher, (scope, cont) -> this.recorder.isRecording(cont), continuation);
    }

    @Override
    public final Object setSensorTypes(Set set, Continuation continuation) {
        Object wtfNeeded = BuildersKt.withContext(dispatcher, (scope, cont) -> this.recorder.setSensorTypes(set, cont), continuation);
        // COROUTINE_SUSPENDED must be returned unchanged so the caller resumes later. Any other
        // result is replaced by Unit, dropping the wrapper's own value.
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    /**
     * Sample writes are awaited one at a time, so a caller writing a burst of samples is paced by
     * how fast the wrapper accepts them on the dispatcher.
     */
    @Override
    public final Object writeGyroscope(GyroscopeData gyroscopeData, Continuation continuation) {
        Object wtfNeeded = BuildersKt.withContext(dispatcher, (scope, cont) -> this.recorder.writeGyroscope(gyroscopeData, cont), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    /**
     * Same suspend-and-collapse pattern as setSensorTypes: any result from the wrapper is
     * discarded.
     */
    @Override
    public final Object setLogLevel(SensorFlowLogLevel sensorFlowLogLevel, Continuation continuation) {
        Object wtfNeeded = BuildersKt.withContext(dispatcher, (scope, cont) -> this.recorder.setLogLevel(sensorFlowLogLevel, cont), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object recordMetadata(Map map, Continuation continuation) {
        Object wtfNeeded = BuildersKt.withContext(dispatcher, (scope, cont) -> this.recorder.recordMetadata(map, cont), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object setSamplingState(int i, boolean z, Continuation continuation) {
        // Both arguments go to the wrapper unchanged; this class adds no range check on them.
        Object wtfNeeded = BuildersKt.withContext(dispatcher, (scope, cont) -> this.recorder.setSamplingState(i, z, cont), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    /**
     * The quaternion, user-acceleration, pressure, accelerometer, magnetometer and location writes
     * all follow this pattern. Cancelling the calling coroutine cancels the pending block, because
     * withContext is cancellable.
     */
    @Override
    public final Object writeQuaternion(QuaternionData quaternionData, Continuation continuation) {
        Object wtfNeeded = BuildersKt.withContext(dispatcher, (scope, cont) -> this.recorder.writeQuaternion(quaternionData, cont), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object writeUserAcceleration(UserAccelerationData userAccelerationData, Continuation continuation) {
        Object wtfNeeded = BuildersKt.withContext(dispatcher, (scope, cont) -> this.recorder.writeUserAcceleration(userAccelerationData, cont), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object writePressure(PressureData pressureData, Continuation continuation) {
        Object wtfNeeded = BuildersKt.withContext(dispatcher, (scope, cont) -> this.recorder.writePressure(pressureData, cont), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object writeAccelerometer(AccelerometerData accelerometerData, Continuation continuation) {
        Object wtfNeeded = BuildersKt.withContext(dispatcher, (scope, cont) -> this.recorder.writeAccelerometer(accelerometerData, cont), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object writeMagnetometer(MagnetometerData magnetometerData, Continuation continuation) {
        Object wtfNeeded = BuildersKt.withContext(dispatcher, (scope, cont) -> this.recorder.writeMagnetometer(magnetometerData, cont), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object writeLocation(LocationTuple locationTuple, Continuation continuation) {
        // A LocationTuple is forwarded as one value; this class does not split or inspect it.
        Object wtfNeeded = BuildersKt.withContext(dispatcher, (scope, cont) -> this.recorder.writeLocation(locationTuple, cont), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    /**
     * The dispatcher must be non-null and stays fixed for the object's lifetime, since the field
     * is final.
     */
    public SensorDataRecorder(CoroutineDispatcher coroutineDispatcher, SensorFlowWrapper sensorFlowWrapper) {
        SensorHelpers.checkParameterNotNull(coroutineDispatcher, "dispatcher");
        this.dispatcher = coroutineDispatcher;
        this.recorder = sensorFlowWrapper;
    }
}
