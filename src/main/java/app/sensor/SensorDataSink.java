/*
 * Destination for sensor samples and recording settings, with one write method per sample kind
 * (accelerometer, gyroscope, location, magnetometer, pressure, quaternion and user acceleration)
 * and further calls for metadata, log level, sampling state and sensor types. Every method is a
 * Kotlin suspend function as seen from Java. Each takes a Continuation and returns either its
 * result or COROUTINE_SUSPENDED, and in the suspended case it resumes the continuation later.
 */
package app.sensor;

import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel;
import com.talvario.sdk.sensorflowinterface.SensorFlowSensorType;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Map;
import java.util.Set;

public interface SensorDataSink {
    /**
     * The answer arrives as a boxed Boolean, either returned directly or passed to the
     * continuation on resume.
     */
    Object isRecording(Continuation<? super Boolean> continuation);
    Object recordMetadata(Map<String, ? extends Object> map, Continuation<? super Unit> continuation);
    Object setLogLevel(SensorFlowLogLevel sensorFlowLogLevel, Continuation<? super Unit> continuation);
    Object setSamplingState(int samplingState, boolean enabled, Continuation<? super Unit> continuation);
    Object setSensorTypes(Set<? extends SensorFlowSensorType> set, Continuation<? super Unit> continuation);
    /**
     * The write methods complete with Unit, so a caller learns only that the write ended or threw.
     */
    Object writeAccelerometer(AccelerometerData accelerometerData, Continuation<? super Unit> continuation);
    Object writeGyroscope(GyroscopeData gyroscopeData, Continuation<? super Unit> continuation);
    Object writeLocation(LocationTuple locationTuple, Continuation<? super Unit> continuation);
    Object writeMagnetometer(MagnetometerData magnetometerData, Continuation<? super Unit> continuation);
    Object writePressure(PressureData pressureData, Continuation<? super Unit> continuation);
    Object writeQuaternion(QuaternionData quaternionData, Continuation<? super Unit> continuation);
    Object writeUserAcceleration(UserAccelerationData userAccelerationData, Continuation<? super Unit> continuation);
}
