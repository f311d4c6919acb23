package app.sensor;

import kotlin.Unit;

import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel;
import com.dratetec.mobilesdk.sensorengine.internal.IsRecordingLambda;
import com.dratetec.mobilesdk.sensorengine.internal.LogLevelSetter;
import com.dratetec.mobilesdk.sensorengine.internal.MapSubmitLambda;
import com.dratetec.mobilesdk.sensorengine.internal.SetSensorTypesLambda;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple;
import com.dratetec.mobilesdk.sensorengine.internal.AccelerometerSender;
import com.dratetec.mobilesdk.sensorengine.internal.GyroscopeEmitLambda;
import com.dratetec.mobilesdk.sensorengine.internal.LocationWriteLambda;
import com.dratetec.mobilesdk.sensorengine.internal.MagnetometerSubmitter;
import com.dratetec.mobilesdk.sensorengine.internal.PressureDataSender;
import com.dratetec.mobilesdk.sensorengine.internal.QuaternionWriteLambda;
import com.dratetec.mobilesdk.sensorengine.internal.UserAccelerationUploadLambda;
import com.dratetec.mobilesdk.sensorengine.internal.ConfigUpdater;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Every call moves to the given dispatcher with withContext, so sensor writes and settings run
 * there and not on the caller's thread.
 */
public final class SensorDataRecorder implements SensorDataSink2 {
    public final CoroutineDispatcher dispatcher;

    public final SensorFlowWrapper recorder;

    @Override
    public final Object isRecording(Continuation continuation) {
        // Returns the lambda's result as is, because this call yields a value, unlike the
        // Unit-returning calls below.
        return FlowUtils.withContext(dispatcher, new IsRecordingLambda(this, null), continuation);
    }

    @Override
    public final Object setSensorTypes(Set set, Continuation continuation) {
        Object wtfNeeded = FlowUtils.withContext(dispatcher, new SetSensorTypesLambda(this, set, null), continuation);
        // COROUTINE_SUSPENDED must be returned unchanged so the caller resumes later. Any other
        // result is replaced by Unit, dropping the lambda's own value.
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object writeGyroscope(GyroscopeData gyroscopeData, Continuation continuation) {
        // Each data sample is a separate dispatcher switch, with the same suspend-or-Unit handling
        // as above.
        Object wtfNeeded = FlowUtils.withContext(dispatcher, new GyroscopeEmitLambda(this, gyroscopeData, null), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object setLogLevel(SensorFlowLogLevel sensorFlowLogLevel, Continuation continuation) {
        Object wtfNeeded = FlowUtils.withContext(dispatcher, new LogLevelSetter(this, sensorFlowLogLevel, null), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object recordMetadata(Map map, Continuation continuation) {
        Object wtfNeeded = FlowUtils.withContext(dispatcher, new MapSubmitLambda(this, map, null), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object setSamplingState(int i, boolean z, Continuation continuation) {
        // Both arguments go to ConfigUpdater unchanged; this class adds no range check on them.
        Object wtfNeeded = FlowUtils.withContext(dispatcher, new ConfigUpdater(this, i, z, null), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object writeQuaternion(QuaternionData quaternionData, Continuation continuation) {
        Object wtfNeeded = FlowUtils.withContext(dispatcher, new QuaternionWriteLambda(this, quaternionData, null), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object writeUserAcceleration(UserAccelerationData userAccelerationData, Continuation continuation) {
        Object wtfNeeded = FlowUtils.withContext(dispatcher, new UserAccelerationUploadLambda(this, userAccelerationData, null), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object writePressure(PressureData pressureData, Continuation continuation) {
        Object wtfNeeded = FlowUtils.withContext(dispatcher, new PressureDataSender(this, pressureData, null), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object writeAccelerometer(AccelerometerData accelerometerData, Continuation continuation) {
        Object wtfNeeded = FlowUtils.withContext(dispatcher, new AccelerometerSender(this, accelerometerData, null), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object writeMagnetometer(MagnetometerData magnetometerData, Continuation continuation) {
        Object wtfNeeded = FlowUtils.withContext(dispatcher, new MagnetometerSubmitter(this, magnetometerData, null), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    @Override
    public final Object writeLocation(LocationTuple locationTuple, Continuation continuation) {
        Object wtfNeeded = FlowUtils.withContext(dispatcher, new LocationWriteLambda(this, locationTuple, null), continuation);
        return wtfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? wtfNeeded : Unit.INSTANCE;
    }

    /**
     * Only the dispatcher is null-checked; the wrapper is stored as given, null included.
     */
    public SensorDataRecorder(CoroutineDispatcher coroutineDispatcher, SensorFlowWrapper sensorFlowWrapper) {
        SensorHelpers.checkParameterNotNull(coroutineDispatcher, "dispatcher");
        this.dispatcher = coroutineDispatcher;
        this.recorder = sensorFlowWrapper;
    }
}
