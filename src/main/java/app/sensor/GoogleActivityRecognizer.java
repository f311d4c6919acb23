/*
 * Wraps Google Play services activity recognition as three cold flows: periodic activity updates,
 * tuple updates and activity transitions. Each flow is a channelFlow built from a collector or
 * lambda that receives this object, giving it access to the context, the handler provider, the
 * client and one of three broadcast PendingIntents created once in the constructor. Those intents
 * target broadcasts limited to this app's package, with actions built from this class's canonical
 * name. Every flow passes through FlowInterop.catchFlow with a logging handler tagged
 * GoogleActivityWrapper and a message specific to that flow.
 */
package app.sensor;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.dratetec.mobilesdk.sensorengine.internal.ActivityTransitionLambda;
import com.dratetec.mobilesdk.sensorengine.internal.LocationUpdatesCollector2;
import com.dratetec.mobilesdk.sensorengine.internal.LoggingErrorHandler;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class GoogleActivityRecognizer implements ActivityRecognitionSource {
    /**
     * Each action string is prefixed with the canonical class name, which keeps it apart from
     * actions defined elsewhere. Each filter matches exactly one action.
     */
    public static final String ACTIVITY_UPDATE_ACTION = GoogleActivityRecognizer.class.getCanonicalName() + ".internal.android.intent.action.ACTIVITY_UPDATE";
    public static final IntentFilter ACTIVITY_UPDATE_FILTER = new IntentFilter(GoogleActivityRecognizer.ACTIVITY_UPDATE_ACTION);
    public static final String UA_UPDATE_TUPLE_ACTION = GoogleActivityRecognizer.class.getCanonicalName() + ".internal.android.intent.action.UA_UPDATE_TUPLE";
    public static final IntentFilter UA_UPDATE_TUPLE_FILTER = new IntentFilter(GoogleActivityRecognizer.UA_UPDATE_TUPLE_ACTION);
    public static final String UA_TRANSITION_TUPLE_ACTION = GoogleActivityRecognizer.class.getCanonicalName() + ".internal.android.intent.action.UA_TRANSITION_TUPLE";
    public static final IntentFilter UA_TRANSITION_TUPLE_FILTER = new IntentFilter(GoogleActivityRecognizer.UA_TRANSITION_TUPLE_ACTION);

    public final Context context;
    public final HandlerProvider handlerProvider;
    public final ActivityRecognitionClient activityRecognitionClient;
    public final PendingIntent activityPendingIntent;
    public final PendingIntent tupleUpdatePendingIntent;
    public final PendingIntent transitionPendingIntent;

    public GoogleActivityRecognizer(Context context, HandlerProvider handlerProvider, ActivityRecognitionClient activityRecognitionClient) {
        SensorHelpers.checkParameterNotNull(context, "context");
        SensorHelpers.checkParameterNotNull(handlerProvider, "handlerProvider");
        SensorHelpers.checkParameterNotNull(activityRecognitionClient, "activityRecognitionClient");
        this.context = context;
        this.handlerProvider = handlerProvider;
        this.activityRecognitionClient = activityRecognitionClient;

        // setPackage limits delivery to this app's own receivers. This first PendingIntent carries
        // only the mutable flag, so an existing PendingIntent with an equal intent is returned as
        // is, without being updated.
        Intent intent = new Intent(ACTIVITY_UPDATE_ACTION);
        intent.setPackage(context.getPackageName());
        int flags = PendingIntentFlags.MUTABLE_FLAG;
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, flags);
        SensorHelpers.checkNotNullMessage(broadcast, "getBroadcast(...)");
        this.activityPendingIntent = broadcast;

        Intent intent2 = new Intent(UA_UPDATE_TUPLE_ACTION);
        intent2.setPackage(context.getPackageName());
        // 0x8000000 updates an already existing PendingIntent
        int updateFlags = flags | 0x8000000;
        PendingIntent broadcast2 = PendingIntent.getBroadcast(context, 0, intent2, updateFlags);
        SensorHelpers.checkNotNullMessage(broadcast2, "getBroadcast(...)");
        this.tupleUpdatePendingIntent = broadcast2;

        Intent intent3 = new Intent(UA_TRANSITION_TUPLE_ACTION);
        intent3.setPackage(context.getPackageName());
        // Reuses request code 0 and the update flags. The three intents differ only by action,
        // which is enough to make three distinct PendingIntents despite the shared request code.
        PendingIntent broadcast3 = PendingIntent.getBroadcast(context, 0, intent3, updateFlags);
        SensorHelpers.checkNotNullMessage(broadcast3, "getBroadcast(...)");
        this.transitionPendingIntent = broadcast3;
    }

    /**
     * Cold: every collection starts its own request with the given delay, using the single
     * activity PendingIntent and ACTIVITY_UPDATE_FILTER.
     */
    @Override
    public Flow observeInterval(long delay) {
        IntentFilter intentFilter = ACTIVITY_UPDATE_FILTER;
        LocationUpdatesCollector2 locationUpdatesCollector = new LocationUpdatesCollector2(this, intentFilter, delay, this.activityPendingIntent, null);
        Flow flow = FlowKt.channelFlow(locationUpdatesCollector);
        LoggingErrorHandler errorHandler = new LoggingErrorHandler("GoogleActivityWrapper", "Failed to request activity data", null);
        return FlowInterop.catchFlow(flow, errorHandler);
    }

    /**
     * Same shape as observeInterval, but with the tuple-update PendingIntent and filter and its
     * own error message.
     */
    @Override
    public Flow observeDelay(long delay) {
        IntentFilter intentFilter = UA_UPDATE_TUPLE_FILTER;
        LocationUpdatesCollector2 locationUpdatesCollector = new LocationUpdatesCollector2(this, intentFilter, delay, this.tupleUpdatePendingIntent, null);
        Flow flow = FlowKt.channelFlow(locationUpdatesCollector);
        LoggingErrorHandler errorHandler = new LoggingErrorHandler("GoogleActivityWrapper", "Failed to request activity tuple data", null);
        return FlowInterop.catchFlow(flow, errorHandler);
    }

    /**
     * Transitions take no filter and no delay. The boolean goes to ActivityTransitionLambda
     * together with this object.
     */
    @Override
    public Flow observeEnabled(boolean active) {
        ActivityTransitionLambda activityTransitionLambda = new ActivityTransitionLambda(this, active, null);
        Flow flow = FlowKt.channelFlow(activityTransitionLambda);
        LoggingErrorHandler errorHandler = new LoggingErrorHandler("GoogleActivityWrapper", "Failed to request activity transition data", null);
        return FlowInterop.catchFlow(flow, errorHandler);
    }
}
