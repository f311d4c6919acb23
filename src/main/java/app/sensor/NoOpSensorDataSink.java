/*
 * Implements every SensorDataSink method in the compiled shape of a Kotlin suspend function and
 * returns a plain value right away, so no call suspends and no continuation is ever resumed or
 * kept.
 */
package app.sensor;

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

/**
 * A sink that keeps nothing. Every write and setting returns Unit without storing or acting on its
 * argument. Swapping it in disables recording without callers needing to change.
 */
public final class NoOpSensorDataSink implements SensorDataSink {
    /**
     * The set is not read, so it neither limits nor enables later writes here.
     */
    @Override
    public Object setSensorTypes(Set set, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Returned as a boxed Boolean because the suspend form returns Object; a caller checking this
     * before writing sees false on every call.
     */
    @Override
    public Object isRecording(kotlin.coroutines.Continuation continuation) {
        // Always false, matching the fact that no write here stores anything.
        return false;
    }

    /**
     * The sample is never dereferenced, so even a null argument returns Unit without throwing.
     */
    @Override
    public Object writeGyroscope(GyroscopeData gyroscopeData, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The level is dropped, so it changes nothing about the methods here.
     */
    @Override
    public Object setLogLevel(SensorFlowLogLevel sensorFlowLogLevel, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The map is neither read nor retained, so the caller may change it afterwards.
     */
    @Override
    public Object recordMetadata(Map map, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Both the int and the boolean are ignored; repeated calls with the same values behave the
     * same as one.
     */
    @Override
    public Object setSamplingState(int i, boolean z, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object writeQuaternion(QuaternionData quaternionData, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object writeUserAcceleration(UserAccelerationData userAccelerationData, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object writePressure(PressureData pressureData, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object writeAccelerometer(AccelerometerData accelerometerData, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object writeMagnetometer(MagnetometerData magnetometerData, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The location tuple is dropped like the sensor samples above it, with the same Unit result.
     */
    @Override
    public Object writeLocation(LocationTuple locationTuple, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
