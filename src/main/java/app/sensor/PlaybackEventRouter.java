/*
 * Routes recorded playback payloads into the event flows of nine injected playback sources, and
 * exposes those same sources through the locator getters. handlePayload picks the destination from
 * the payload's runtime type. Where a source has a converter, the record is converted first, then
 * emitted into that source's flow. The emission's suspension marker goes back to the caller, so a
 * full flow suspends the caller's coroutine rather than dropping data. screenStateWrapper and
 * audioStateWrapper receive nothing from handlePayload and are only exposed.
 */
package app.sensor;

import kotlin.Unit;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedActivityRecognitionResultData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofencingEventData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedSensorData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedTriggerEventData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedUnknownData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PlaybackEventRouter implements ServiceLocator, PayloadHandler {
    public final SensorDataFlow sensorProvider;
    public final ConfiguredFlowSource locationManager;
    public final ObservableEventSource activityRecognition;
    public final ConvertingFlowSource triggerSensor;
    public final GeofenceRequestChannel geofencingClient;
    public final ConverterFlow phoneWrapper;
    public final ConvertedEventFlow displayWrapper;
    public final IdleFlowSource screenStateWrapper;
    public final SensorFlowFactory3 audioStateWrapper;

    /**
     * A null for any of the nine sources is rejected by name before any field is assigned.
     */
    public PlaybackEventRouter(SensorDataFlow playbackSensorProvider, ConfiguredFlowSource playbackLocationManager, ObservableEventSource playbackActivityRecognition, ConvertingFlowSource playbackTriggerSensor, GeofenceRequestChannel playbackGeofencingClient, ConverterFlow playbackPhoneWrapper, ConvertedEventFlow playbackDisplayWrapper, IdleFlowSource playbackScreenStateWrapper, SensorFlowFactory3 playbackAudioStateWrapper) {
        SensorHelpers.checkParameterNotNull(playbackSensorProvider, "playbackSensorProvider");
        SensorHelpers.checkParameterNotNull(playbackLocationManager, "playbackLocationManager");
        SensorHelpers.checkParameterNotNull(playbackActivityRecognition, "playbackActivityRecognition");
        SensorHelpers.checkParameterNotNull(playbackTriggerSensor, "playbackTriggerSensor");
        SensorHelpers.checkParameterNotNull(playbackGeofencingClient, "playbackGeofencingClient");
        SensorHelpers.checkParameterNotNull(playbackPhoneWrapper, "playbackPhoneWrapper");
        SensorHelpers.checkParameterNotNull(playbackDisplayWrapper, "playbackDisplayWrapper");
        SensorHelpers.checkParameterNotNull(playbackScreenStateWrapper, "playbackScreenStateWrapper");
        SensorHelpers.checkParameterNotNull(playbackAudioStateWrapper, "playbackAudioStateWrapper");
        this.sensorProvider = playbackSensorProvider;
        this.locationManager = playbackLocationManager;
        this.activityRecognition = playbackActivityRecognition;
        this.triggerSensor = playbackTriggerSensor;
        this.geofencingClient = playbackGeofencingClient;
        this.phoneWrapper = playbackPhoneWrapper;
        this.displayWrapper = playbackDisplayWrapper;
        this.screenStateWrapper = playbackScreenStateWrapper;
        this.audioStateWrapper = playbackAudioStateWrapper;
    }

    @Override
    public FlowFactory getStorage() {
        return this.triggerSensor;
    }

    @Override
    public AudioStateSource getNetwork() {
        return this.audioStateWrapper;
    }

    @Override
    public SensorTypeFlowFactory getMetrics() {
        return this.sensorProvider;
    }

    @Override
    public GeofenceMonitor getTracker() {
        return this.geofencingClient;
    }

    @Override
    public ActivityRecognitionSource getSensorSettings() {
        return this.activityRecognition;
    }

    @Override
    public StatusFlowProvider getCollection() {
        return this.displayWrapper;
    }

    @Override
    public FlowSource getDeviceState() {
        return this.locationManager;
    }

    @Override
    public PhoneStateSource getAudio() {
        return this.phoneWrapper;
    }

    @Override
    public TickSource getSettings() {
        return this.screenStateWrapper;
    }

    @Override
    public Object handlePayload(Payload data, Continuation<? super Unit> $completion) {
        if (data instanceof RecordedSensorData) {
            // The sensor record is converted by the provider's converter, then emitted. If emit
            // suspends, COROUTINE_SUSPENDED goes back so the coroutine resumes later; otherwise
            // Unit is returned at once.
            Object emit = this.sensorProvider.eventFlow.emit(this.sensorProvider.converter.fromRecorded((RecordedSensorData) data), $completion);
            return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
        } else if (data instanceof RecordedLocationData) {
            // Location data is emitted as it is, with no conversion step.
            Object send = this.locationManager.channel.emit((RecordedLocationData) data, $completion);
            return send == CoroutineSingletons.COROUTINE_SUSPENDED ? send : Unit.INSTANCE;
        } else if (data instanceof RecordedActivityRecognitionResultData) {
            // Activity recognition, trigger and geofencing records follow the same
            // convert-then-emit pattern, each with its own source's converter.
            Object emit2 = this.activityRecognition.eventFlow.emit(this.activityRecognition.converter.toDomain((RecordedActivityRecognitionResultData) data), $completion);
            return emit2 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit2 : Unit.INSTANCE;
        } else if (data instanceof RecordedTriggerEventData) {
            Object send2 = this.triggerSensor.flow.emit(this.triggerSensor.converter.fromRecordedEvent((RecordedTriggerEventData) data), $completion);
            return send2 == CoroutineSingletons.COROUTINE_SUSPENDED ? send2 : Unit.INSTANCE;
        } else if (data instanceof RecordedGeofencingEventData) {
            Object send3 = this.geofencingClient.requestFlow.emit(this.geofencingClient.converter.toModel((RecordedGeofencingEventData) data), $completion);
            return send3 == CoroutineSingletons.COROUTINE_SUSPENDED ? send3 : Unit.INSTANCE;
        } else if (data instanceof RecordedPhoneData) {
            // Phone data is reduced to an int by the converter's indexOf and boxed before it
            // enters the shared flow.
            int phoneState = this.phoneWrapper.converter.indexOf((RecordedPhoneData) data);
            Object publish = this.phoneWrapper.sharedFlow.emit(new Integer(phoneState), $completion);
            return publish == CoroutineSingletons.COROUTINE_SUSPENDED ? publish : Unit.INSTANCE;
        } else if (data instanceof RecordedDisplayStateData) {
            // Display-state records are converted to the model type and emitted into the display
            // wrapper's shared flow.
            Object send4 = this.displayWrapper.sharedFlow.emit(this.displayWrapper.converter.toModel((RecordedDisplayStateData) data), $completion);
            return send4 == CoroutineSingletons.COROUTINE_SUSPENDED ? send4 : Unit.INSTANCE;
        } else if (data instanceof RecordedUnknownData) {
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
