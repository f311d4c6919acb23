/*
 * Adapts suspending sink calls onto a SensorFlow engine. Configuration, log level, sensor set and
 * model-download notices are forwarded with logging, and each data record is turned into the
 * engine's plain double arguments. Every method finishes at once and returns Unit, or true for
 * isRecording, so none of them actually suspends. Each timestamp is divided by 1E06 before it is
 * passed on.
 */
package app.sensor;

import app.compose.support.CommonUtils;
import com.talvario.sdk.sensorflowinterface.SensorFlow;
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

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SensorFlowWrapper implements SensorDataSink {

    public final SensorFlow sensorFlow;

    public SensorFlowWrapper(SensorFlow sensorFlow) {
        this.sensorFlow = sensorFlow;
    }

    @Override
    public Object recordMetadata(Map params, Continuation cont) {
        // The whole map is logged as one string under the key config, then applied as remote
        // config.
        Map logParams = CommonUtils.singletonMap("config", params.toString());
        LoggerFacade.instance.logInfo(SensorFlowWrapper.class.getSimpleName(), "Apply SensorFlow config", logParams, null);
        this.sensorFlow.setRemoteConfig(params);
        return Unit.INSTANCE;
    }

    @Override
    public Object setSamplingState(int eventId, boolean flag, Continuation cont) {
        LoggerFacade loggerFacade = LoggerFacade.instance;
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("id", String.valueOf(eventId));
        pairs[1] = new Pair<>("success", String.valueOf(flag));
        // Logs id and success as strings; for example, event 7 that succeeded logs id=7 and
        // success=true before the engine is notified.
        FlowUtils.logInfo(loggerFacade, "SensorFlowWrapper", "Notifying model download complete", kotlin.collections.MapsKt.mapOf(pairs), 8);
        this.sensorFlow.onModelServiceDownloadCompleted(eventId, flag);
        return Unit.INSTANCE;
    }

    @Override
    public Object setLogLevel(SensorFlowLogLevel level, Continuation cont) {
        this.sensorFlow.setLogLevel(level);
        return Unit.INSTANCE;
    }

    @Override
    public Object setSensorTypes(Set sensorTypes, Continuation cont) {
        LoggerFacade loggerFacade = LoggerFacade.instance;
        FlowUtils.logInfo(loggerFacade, "SensorFlowWrapper", "Sensor collection changed", CommonUtils.singletonMap("collectors", sensorTypes.toString()), 8);
        this.sensorFlow.onSensorCollectionChanged(sensorTypes);
        return Unit.INSTANCE;
    }

    @Override
    public Object writeLocation(LocationTuple locationTuple, Continuation cont) {
        // Example: a timestamp of 1,500,000 becomes 1.5 after the division by 1E06.
        double timestamp = locationTuple.getTimestamp() / 1E06;
        double latitude = locationTuple.getLat();
        double longitude = locationTuple.getLon();
        double accuracy = locationTuple.getHorizontalAccuracy();
        double speed = locationTuple.getSpeed();
        double bearing = locationTuple.getHeading();
        double altitude = locationTuple.getAltitude();
        Double d10 = locationTuple.getSpeedAccuracy();
        // A missing speed, heading or vertical accuracy is sent as -1.0 instead of null.
        double doubleValue = d10 != null ? d10.doubleValue() : -1.0d;
        Double d11 = locationTuple.getHeadingAccuracy();
        double doubleValue2 = d11 != null ? d11.doubleValue() : -1.0d;
        Double d12 = locationTuple.getVerticalAccuracy();
        double doubleValue3 = d12 != null ? d12.doubleValue() : -1.0d;
        // The engine's last flag receives the inverse of isGPS, so a GPS fix passes false.
        boolean notGps = !locationTuple.isGPS();
        this.sensorFlow.addLocation(timestamp, latitude, longitude, accuracy, speed, bearing, altitude, doubleValue, doubleValue2, doubleValue3, notGps);
        return Unit.INSTANCE;
    }

    @Override
    public Object writeAccelerometer(AccelerometerData accelerometerData, Continuation cont) {
        // All three accelerometer axes are negated before sending; an x of 9.8 goes out as -9.8.
        // Gyroscope, magnetometer and quaternion values keep their sign.
        this.sensorFlow.addAccelerometer(
            accelerometerData.getTimestamp() / 1E06,
            -(double) accelerometerData.getX(),
            -(double) accelerometerData.getY(),
            -(double) accelerometerData.getZ()
        );
        return Unit.INSTANCE;
    }

    @Override
    public Object writeGyroscope(GyroscopeData data, Continuation cont) {
        double d10 = data.getTimestamp() / 1E06;
        double x = data.getX();
        double y = data.getY();
        double z = data.getZ();
        this.sensorFlow.addGyroscope(d10, x, y, z);
        return Unit.INSTANCE;
    }

    @Override
    public Object writeMagnetometer(MagnetometerData data, Continuation cont) {
        double d10 = data.getTimestamp() / 1E06;
        // The uncalibrated magnetometer axes are the ones sent to the engine.
        double x = data.getXUncalibrated();
        double y = data.getYUncalibrated();
        double z = data.getZUncalibrated();
        this.sensorFlow.addMagnetometer(d10, x, y, z);
        return Unit.INSTANCE;
    }

    @Override
    public Object writeUserAcceleration(UserAccelerationData data, Continuation cont) {
        double d10 = data.getTimestamp() / 1E06;
        // User acceleration is negated on each axis like the accelerometer, so an x of 2.0 is sent
        // as -2.0.
        double x = -(double) data.getXAccel();
        double y = -(double) data.getYAccel();
        double z = -(double) data.getZAccel();
        this.sensorFlow.addUserAcceleration(d10, x, y, z);
        return Unit.INSTANCE;
    }

    @Override
    public Object writeQuaternion(QuaternionData data, Continuation cont) {
        double d10 = data.getTimestamp() / 1E06;
        double x = data.getX();
        double y = data.getY();
        double z = data.getZ();
        double w = data.getW();
        this.sensorFlow.addQuaternion(d10, x, y, z, w);
        return Unit.INSTANCE;
    }

    @Override
    public Object writePressure(PressureData data, Continuation cont) {
        double d10 = data.getTimestamp() / 1E06;
        // Multiplies by the float constant 0.1F widened to double, so a reading of 1013.25 goes
        // out as about 101.325, with float rounding in the factor.
        double pressure = (double) data.getPressure() * 0.1F;
        this.sensorFlow.addPressure(d10, pressure);
        return Unit.INSTANCE;
    }

    @Override
    public Object isRecording(Continuation cont) {
        // Always reports true without asking the engine.
        return Boolean.TRUE;
    }
}
