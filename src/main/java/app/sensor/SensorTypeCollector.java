/*
 * Keeps only the sensor configurations this device can serve and publishes their SensorFlow types.
 * setSubscriptions first drops any configuration whose hardware sensor type number returns no
 * default sensor. It then maps the survivors to SensorFlowSensorType values and emits them as a
 * set on a replay-one shared flow. flushPending runs DriveDetectionFlow with this object on the
 * sdk dispatcher.
 */
package app.sensor;

import android.hardware.SensorManager;

import app.events.SensorStatusSource;

import com.talvario.sdk.sensorflowinterface.SensorFlowSensorType;
import com.dratetec.mobilesdk.sensorengine.internal.DriveDetectionFlow;

import java.util.ArrayList;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.BuildersKt;

public final class SensorTypeCollector implements SensorSubscriber {
    public final CollectorStateTracker stateTracker;
    public final SensorStatusSource idProvider;
    public final SensorManager sensorManager;
    public final MutableSharedFlow sensorTypeFlow;
    public final SensorDataSink sensorFlowWrapper;
    public final FlowProviders dispatcherProvider;

    @Override
    public final Object setSubscriptions(Set set, Continuation continuation) {
        // First pass: each recognized configuration gets a sensor type number. For example, a
        // device with types 1 and 15 but not 11 keeps accelerometer, game rotation and location
        // configurations, and drops QuaternionRotationConfig.
        ArrayList arrayList = new ArrayList();
        for (Object obj : set) {
            CollectorConfiguration sensorConfiguration = (CollectorConfiguration) obj;
            Number number;
            if (sensorConfiguration instanceof AccelerometerConfiguration) {
                number = 1;
            } else if (sensorConfiguration instanceof GyroscopeConfiguration) {
                number = 4;
            } else if (sensorConfiguration instanceof LocationTupleConfiguration) {
                // Location has no hardware sensor to check, so it is always kept
                arrayList.add(obj);
                continue;
            } else if (sensorConfiguration instanceof MagnetometerConfiguration) {
                number = 14;
            } else if (sensorConfiguration instanceof PressureConfiguration) {
                number = 6;
            } else if (sensorConfiguration instanceof QuaternionGameRotationConfiguration) {
                number = 15;
            } else if (sensorConfiguration instanceof QuaternionRotationConfig) {
                number = 11;
            } else {
                // Unrecognized configuration types get null here and are dropped.
                number = sensorConfiguration instanceof UserAccelerationConfiguration ? 10 : null;
            }
            // A null default sensor means the device lacks that hardware.
            if (number != null && this.sensorManager.getDefaultSensor(number.intValue()) != null) {
                arrayList.add(obj);
            }
        }
        // Second pass: both quaternion configurations map to QUATERNION, and unrecognized types
        // would map to null and be skipped.
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            CollectorConfiguration sensorConfiguration2 = (CollectorConfiguration) obj2;
            SensorFlowSensorType sensorFlowSensorType = sensorConfiguration2 instanceof AccelerometerConfiguration ? SensorFlowSensorType.ACCELEROMETER : sensorConfiguration2 instanceof GyroscopeConfiguration ? SensorFlowSensorType.GYROSCOPE : sensorConfiguration2 instanceof LocationTupleConfiguration ? SensorFlowSensorType.LOCATION : sensorConfiguration2 instanceof MagnetometerConfiguration ? SensorFlowSensorType.MAGNETOMETER : sensorConfiguration2 instanceof PressureConfiguration ? SensorFlowSensorType.PRESSURE : (sensorConfiguration2 instanceof QuaternionGameRotationConfiguration || (sensorConfiguration2 instanceof QuaternionRotationConfig)) ? SensorFlowSensorType.QUATERNION : sensorConfiguration2 instanceof UserAccelerationConfiguration ? SensorFlowSensorType.USER_ACCELERATION : null;
            if (sensorFlowSensorType != null) {
                arrayList2.add(sensorFlowSensorType);
            }
        }
        MutableSharedFlow mutableSharedFlow = this.sensorTypeFlow;
        // toSet collapses duplicates, so game rotation and rotation together yield one QUATERNION.
        // An empty input set emits an empty set rather than nothing.
        Set sensorTypes = kotlin.collections.CollectionsKt.toSet(arrayList2);
        Object e = mutableSharedFlow.emit(sensorTypes, continuation);
        // emit's suspension marker is passed through to the coroutine machinery. Otherwise the
        // method completes with Unit.
        return e == CoroutineSingletons.COROUTINE_SUSPENDED ? e : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object flushPending(Continuation continuation) {
        // Runs DriveDetectionFlow on the sdk dispatcher.
        Object withContext = BuildersKt.withContext(this.dispatcherProvider.getSdkDispatcher(), new DriveDetectionFlow(this, null), continuation);
        // The suspension marker is returned as is; otherwise the method completes with Unit.
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : kotlin.Unit.INSTANCE;
    }

    public SensorTypeCollector(CollectorStateTracker collectorStateTracker, SensorDataSink sensorFlowWrapper, SensorStatusSource idProvider, FlowProviders dispatcherProvider, SensorManager sensorManager) {
        Intrinsics.checkNotNullParameter(collectorStateTracker, "collectorStateTracker");
        Intrinsics.checkNotNullParameter(sensorFlowWrapper, "sensorFlowWrapper");
        Intrinsics.checkNotNullParameter(idProvider, "idProvider");
        Intrinsics.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        Intrinsics.checkNotNullParameter(sensorManager, "sensorManager");
        this.stateTracker = collectorStateTracker;
        this.sensorFlowWrapper = sensorFlowWrapper;
        this.idProvider = idProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.sensorManager = sensorManager;
        // Replay 1 gives late subscribers the latest set. With DROP_OLDEST a new set replaces an
        // unread one, so emit never suspends.
        this.sensorTypeFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
    }
}
