/*
 * Produces heartbeat triggers from location provider changes, power connection and the recording
 * manager's state, plus values emitted into an internal shared flow. All four sources are merged
 * into one flow. heartbeatFromIntent maps a received broadcast to a heartbeat with a reason, or to
 * null. start and handle each run their action on the sdk dispatcher.
 */
package app.sensor;

import android.content.Intent;

import com.dratetec.mobilesdk.sensorengine.internal.PermissionChangeType;
import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatStartAction;
import com.dratetec.mobilesdk.sensorengine.internal.SensorStateEmitter;
import com.dratetec.mobilesdk.sensorengine.internal.SessionState;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.time.DurationKt;
import kotlinx.coroutines.BuildersKt;

public final class HeartbeatTrigger2 implements FlowSource6, SensorSessionHandler {
    /**
     * A kotlin Duration, which Java sees as its encoded long value; it is set once in the static
     * block.
     */
    public static final long HEARTBEAT_INTERVAL;
    public static final int INITIAL_STATE;
    public final FlowProviders dispatcherProvider;
    public final StateProvider permissionChangeChecker;
    public final EmptyHolder heartbeatReasonMapper;
    public final MutableSharedFlow stateFlow;
    public final Flow mergedFlow;

    public HeartbeatTrigger2(final SensorEventSource sensorEventSource, final StateHolder recordingManager, final FlowProviders dispatcherProvider, final StateProvider permissionChangeChecker, final EmptyHolder heartbeatReasonMapper) {
        super();
        SensorHelpers.checkParameterNotNull(sensorEventSource, "broadcastFlow");
        SensorHelpers.checkParameterNotNull(recordingManager, "recordingManager");
        SensorHelpers.checkParameterNotNull(dispatcherProvider, "dispatcherProvider");
        SensorHelpers.checkParameterNotNull(permissionChangeChecker, "permissionChangeChecker");
        SensorHelpers.checkParameterNotNull(heartbeatReasonMapper, "heartbeatReasonMapper");

        this.dispatcherProvider = dispatcherProvider;
        this.permissionChangeChecker = permissionChangeChecker;
        this.heartbeatReasonMapper = heartbeatReasonMapper;
        // No replay and no extra buffer with SUSPEND: an emit waits until every current subscriber
        // has taken the value. With no subscribers the value is dropped.
        this.stateFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // The last argument differs per source (0, 1 and 2), giving each of the three wrappers a
        // distinct index.
        SwitchingFlow switchingFlow = new SwitchingFlow(sensorEventSource.observe(SystemBroadcastAction.PROVIDERS_CHANGED), this, 0);
        // Debounce keeps only the last power-connected broadcast of a burst and emits it once five
        // minutes pass with no newer one. Broadcasts arriving every four minutes would never pass.
        SwitchingFlow switchingFlow2 = new SwitchingFlow(FlowKt.debounce(sensorEventSource.observe(SystemBroadcastAction.POWER_CONNECTED), FlowInterop.toDelayMillis(HEARTBEAT_INTERVAL)), this, 1);
        SwitchingFlow switchingFlow3 = new SwitchingFlow(recordingManager.getFlow("HeartbeatTriggerSource"), this, 2);

        // merge collects all four sources concurrently and re-emits values as they arrive, with no
        // ordering between sources.
        this.mergedFlow = FlowKt.merge(this.stateFlow, switchingFlow, switchingFlow2, switchingFlow3);
    }

    @Override
    public Flow flow() {
        // Returns the same merged flow object each time. Because it is cold, each collector
        // subscribes to all four sources afresh.
        return this.mergedFlow;
    }

    @Override
    public Object start(final Continuation continuation) {
        // The result of withContext is returned as is, including the suspension marker.
        return BuildersKt.withContext(this.dispatcherProvider.getSdkDispatcher(), new HeartbeatStartAction(this, null), continuation);
    }

    @Override
    public Object handle(final SessionState sessionState, final SensorRecordBase sensorRecordBase, final Continuation continuation) {
        // Emits on the sdk dispatcher, the same one start uses.
        Object result = BuildersKt.withContext(this.dispatcherProvider.getSdkDispatcher(), new SensorStateEmitter(this, sessionState, null), continuation);

        // The suspension marker must pass through so the caller resumes later; any completed value
        // is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return kotlin.Unit.INSTANCE;
        }
    }

    // Builds a heartbeat for a received broadcast, or returns null when none applies or creation fails.
    public static final HeartbeatTrigger heartbeatFromIntent(final HeartbeatTrigger2 trigger, final Intent intent) {
        // Stays null for any action other than power connected or providers changed.
        HeartbeatTrigger event = null;
        try {
            // A null intent throws here and ends in the catch, which logs a fatal entry and
            // returns null.
            final String action = intent.getAction();
            if (action != null) {
                final int hashCode = action.hashCode();
                // The hashCode test preselects a branch and equals confirms the action string.
                if (hashCode != -1184851779) {
                    if (hashCode == 1019184907 && action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                        event = new HeartbeatTrigger(SessionState.POWERED);
                    }
                } else if (action.equals("android.location.PROVIDERS_CHANGED")) {
                    // Can itself be null when no permission changed.
                    event = trigger.permissionChangeHeartbeat();
                }
            }
        } catch (Throwable t) {
            final Map map = kotlin.collections.MapsKt.emptyMap();
            LoggerFacade.instance.logFatal(HeartbeatTrigger2.class.getSimpleName(), "Heartbeat generation failure", map, t);
        }
        return event;
    }

    public final HeartbeatTrigger permissionChangeHeartbeat() {
        final PermissionChangeType permissionChange = this.permissionChangeChecker.getState();
        HeartbeatTrigger event;
        if (permissionChange != PermissionChangeType.NOTHING_CHANGED) {
            // Map the permission change to the heartbeat reason.
            final SessionState reason;
            // The mapping depends on the ordinal order of PermissionChangeType, so reordering that
            // enum shifts every reason. Ordinals above 4 map to UNKNOWN.
            switch (permissionChange.ordinal()) {
                case 0:
                    reason = SessionState.FIRST_LAUNCH;
                    break;
                case 1:
                    reason = SessionState.PERM_CHANGE_LOC;
                    break;
                case 2:
                    reason = SessionState.PERM_CHANGE_ACTIVITY;
                    break;
                case 3:
                    reason = SessionState.PERM_CHANGE_PHONE;
                    break;
                case 4:
                    reason = SessionState.PERM_CHANGE_BLUETOOTH;
                    break;
                default:
                    reason = SessionState.UNKNOWN;
                    break;
            }
            // Example: a change reported at ordinal 2 yields a trigger carrying
            // PERM_CHANGE_ACTIVITY.
            event = new HeartbeatTrigger(reason);
        } else {
            final Map map = kotlin.collections.MapsKt.emptyMap();
            // Logged at info level rather than as an error, and the caller gets null.
            LoggerFacade.instance.logInfo(HeartbeatTrigger2.class.getSimpleName(), "Nothing changed, heartbeat not created", map, null);
            event = null;
        }
        return event;
    }

    static {
        INITIAL_STATE = 0;

        // HEARTBEAT_INTERVAL is 5 minutes, built with toDuration.
        int n = 5;
        DurationUnit unit = DurationUnit.MINUTES;
        HEARTBEAT_INTERVAL = DurationKt.toDuration(n, unit);
    }
}
