/*
 * Collects sensor data items, passes each to the Pablo instance according to its concrete type,
 * and forwards it into the producer channel. Activity, location and infraction items go to Pablo
 * and are offered once with trySend; a failed offer is only logged. State, state-timeout and
 * geofence items are offered with trySend and, when that fails, logged and sent with the
 * suspending send, so they wait for room rather than being dropped. Of these three, only state
 * data reaches Pablo. DownSampled items go to Pablo through processWith and are not forwarded, and
 * any other type is forwarded with one logged offer.
 */
package app.sensor;

import app.work.state.EngineHelpers;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DownSampled;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData;
import com.dratetec.recording.pablo.Pablo;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

import java.util.Iterator;

public final class PabloSink implements FlowCollector {

    public final PabloDataCollector workerHelper;
    /**
     * Every item except DownSampled ones is offered to this channel; emit never closes it.
     */
    public final kotlinx.coroutines.channels.ProducerScope channel;
    /**
     * Receives every process call for this collector's items, in the order the items arrive.
     */
    public final Pablo pablo;

    public PabloSink(PabloDataCollector workerHelper, kotlinx.coroutines.channels.ProducerScope channel, Pablo pablo) {
        this.workerHelper = workerHelper;
        this.channel = channel;
        this.pablo = pablo;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not BaseData throws ClassCastException here.
        BaseData dataItem = (BaseData) value;
        kotlin.Unit resultUnit = kotlin.Unit.INSTANCE;
        PabloDataCollector helper = this.workerHelper;
        kotlinx.coroutines.channels.ProducerScope scope = this.channel;

        Object result;
        if (dataItem instanceof ActivityRecognitionData) {
            ActivityRecognitionData activityData = (ActivityRecognitionData) dataItem;
            // getClass() only makes a null workerHelper throw NullPointerException.
            helper.getClass();
            Iterator<ActivityRecognitionData.Predictions> iterator = activityData.getPredictions().iterator();

            // Categories with no matching prediction reach Pablo as NaN.
            double onFootConfidence = Double.NaN;
            double otherConfidence = Double.NaN;
            double vehicleConfidence = Double.NaN;
            double bikingConfidence = Double.NaN;
            double stationaryConfidence = Double.NaN;

            while (iterator.hasNext()) {
                ActivityRecognitionData.Predictions prediction = iterator.next();
                double confidence = prediction.getConfidence();
                // A null type string would make this switch throw NullPointerException.
                switch (prediction.getType()) {
                    // Running, walking and on-foot are merged into one on-foot confidence
                    case "RUNNING":
                    case "ON_FOOT":
                    case "WALKING":
                        // The highest on-foot confidence wins: WALKING 40 then RUNNING 70 gives
                        // 70. The first value seen replaces NaN.
                        if (Double.isNaN(onFootConfidence)) {
                            onFootConfidence = confidence;
                        } else {
                            onFootConfidence = Math.max(onFootConfidence, confidence);
                        }
                        break;
                    // Stationary, automotive and biking keep the last prediction of their type,
                    // not the highest.
                    case "STATIONARY":
                        stationaryConfidence = confidence;
                        break;
                    case "AUTOMOTIVE":
                        vehicleConfidence = confidence;
                        break;
                    case "BIKING":
                        bikingConfidence = confidence;
                        break;
                    // Any other type string is folded into otherConfidence by the same maximum
                    // rule.
                    default:
                        if (Double.isNaN(otherConfidence)) {
                            otherConfidence = confidence;
                        } else {
                            otherConfidence = Math.max(otherConfidence, confidence);
                        }
                        break;
                }
            }

            // Used as given, while the state, infraction and location branches divide their
            // timestamps by 1000.0.
            double timestamp = activityData.getTimestampSeconds();
            // Pablo takes vehicle, biking, on foot, stationary and other, which is not the order
            // in which the variables are declared.
            this.pablo.processActivity(timestamp, vehicleConfidence, bikingConfidence, onFootConfidence, stationaryConfidence, otherConfidence);
            // Pablo is updated first; if the offer fails, the failure is only logged and the item
            // misses the channel.
            Object sendResult = FlowInterop.trySend(scope, activityData);
            EngineHelpers.logFailedSend("PabloProcessor.processActivityRecognition", sendResult);
        } else if (dataItem instanceof DownSampled) {
            ((DownSampled) dataItem).processWith(this.pablo);
        } else if (!(dataItem instanceof LocationData)) {
            // Reached for items that are neither activity, DownSampled nor location data. An item
            // that is both DownSampled and LocationData takes the DownSampled branch.
            if (dataItem instanceof StateData) {
                StateData stateData = (StateData) dataItem;
                helper.getClass();
                // Scaled by 1000.0 for Pablo, so 1500 becomes 1.5.
                double timestamp = stateData.getTimestamp() / 1_000.0;
                this.pablo.processTrackingState(timestamp, stateData.getTrackingState());
                kotlinx.coroutines.channels.ProducerScope sender = (kotlinx.coroutines.channels.ProducerScope) scope;
                Object sendResult = FlowInterop.trySend(sender, stateData);
                // A failed offer is logged and then retried with send, which suspends until the
                // channel has room and throws if the channel is closed.
                if (!FlowInterop.isSuccess(sendResult)) {
                    EngineHelpers.logFailedSend("PabloProcessor.processStateData", sendResult);
                    result = sender.send(stateData, continuation);
                    if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        result = resultUnit;
                    }
                } else {
                    result = resultUnit;
                }

                // Any non-suspended result becomes Unit. Only the suspension marker is returned
                // early, so the caller resumes emit's continuation when send completes.
                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result = resultUnit;
                }

                if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            } else if (dataItem instanceof InfractionData) {
                InfractionData infractionData = (InfractionData) dataItem;
                helper.getClass();
                double timestamp = infractionData.getTimestamp() / 1_000.0;
                // The infraction's type and value are passed through unchanged, with the scaled
                // timestamp.
                this.pablo.processInfraction(timestamp, infractionData.getType(), infractionData.getValue());
                Object sendResult = FlowInterop.trySend(scope, infractionData);
                // Infraction and location items are sent once only; a failed send is logged.
                EngineHelpers.logFailedSend("PabloProcessor.processInfractionData", sendResult);
            } else if (dataItem instanceof StateTimeoutData) {
                // Timeout items skip Pablo and go only to the channel, with the same send fallback
                // as state data.
                StateTimeoutData timeoutData = (StateTimeoutData) dataItem;
                helper.getClass();
                kotlinx.coroutines.channels.ProducerScope sender = (kotlinx.coroutines.channels.ProducerScope) scope;
                Object sendResult = FlowInterop.trySend(sender, timeoutData);
                if (!FlowInterop.isSuccess(sendResult)) {
                    EngineHelpers.logFailedSend("PabloProcessor.processStateTimeoutData", sendResult);
                    result = sender.send(timeoutData, continuation);
                    if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        result = resultUnit;
                    }
                } else {
                    result = resultUnit;
                }

                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result = resultUnit;
                }

                if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            } else if (dataItem instanceof GeofenceData) {
                // Geofence items also skip Pablo and use the same send fallback.
                GeofenceData geofenceData = (GeofenceData) dataItem;
                helper.getClass();
                kotlinx.coroutines.channels.ProducerScope sender = (kotlinx.coroutines.channels.ProducerScope) scope;
                Object sendResult = FlowInterop.trySend(sender, geofenceData);
                if (!FlowInterop.isSuccess(sendResult)) {
                    EngineHelpers.logFailedSend("PabloProcessor.processGeofenceData", sendResult);
                    result = sender.send(geofenceData, continuation);
                    if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        result = resultUnit;
                    }
                } else {
                    result = resultUnit;
                }

                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result = resultUnit;
                }

                if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            } else {
                // Unrecognised BaseData subtypes skip Pablo and get one logged offer.
                EngineHelpers.logFailedSend("PabloProcessor.runPablo", FlowInterop.trySend(scope, dataItem));
            }
        } else {
            LocationData locationData = (LocationData) dataItem;
            helper.getClass();
            // The processed timestamp is used, scaled by 1000.0 as in the state branch.
            double timestamp = locationData.getProcessedTimestamp() / 1_000.0;
            double speed = locationData.getSpeed();
            double latitude = locationData.getLatitude();
            double longitude = locationData.getLongitude();
            double horizontalAccuracy = locationData.getHorizontalAccuracy();
            double altitude = locationData.getAltitude();
            double course = locationData.getCourse();
            // Argument order is timestamp, speed, latitude, longitude, accuracy, altitude, course.
            this.pablo.processGps(timestamp, speed, latitude, longitude, horizontalAccuracy, altitude, course);
            Object sendResult = FlowInterop.trySend(scope, locationData);
            EngineHelpers.logFailedSend("PabloProcessor.processLocation", sendResult);
        }

        // Reached when nothing suspended, whether or not any offer succeeded.
        return resultUnit;
    }
}
