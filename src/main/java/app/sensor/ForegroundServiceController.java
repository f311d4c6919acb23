/*
 * Drives the foreground service from four inputs: SDK events, the recording flow registered under
 * the name ForegroundServiceController, failures from the wakeup geofence planter, and the wakeup
 * manager's state. run wraps each input with a mapping collector, combines them into one action
 * value, smooths it, and hands each resulting action to a DelegatingCollector, with errors routed
 * to StopOnError. updateForegroundService turns an action into a start or stop call on the
 * SessionControl, and logs any failure rather than throwing it.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.FailureMapper;
import com.dratetec.mobilesdk.sensorengine.internal.ForegroundAction;
import com.dratetec.mobilesdk.sensorengine.internal.StartModeLambda;
import com.dratetec.mobilesdk.sensorengine.internal.StateWaitAction;
import com.dratetec.mobilesdk.sensorengine.internal.StopDelayMapper;
import com.dratetec.mobilesdk.sensorengine.internal.StopOnError;

import java.util.Map;

import kotlin.Unit;
import app.events.EventFlowProvider;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class ForegroundServiceController implements SuspendableJob {
    public final OnDemandSampler locationPermissionWatcher;
    public final FailureHandler wakeupGeofencePlanter;
    public final RecordingManager recordingManager;
    public final StateSource wakeupManager;
    public final SessionControl serviceManager;
    public final BuildInfo buildMaster;
    public final EventFlowProvider sdkConfiguration;
    public final ServiceInfoProvider manifestInfo;

    public ForegroundServiceController(EventFlowProvider sdkConfiguration, RecordingManager recordingManager, FailureHandler wakeupGeofencePlanter, SessionControl serviceManager, StateSource wakeupManager, OnDemandSampler locationPermissionWatcher, BuildInfo buildMaster, ServiceInfoProvider manifestInfo) {
        SensorHelpers.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
        SensorHelpers.checkParameterNotNull(recordingManager, "recordingManager");
        SensorHelpers.checkParameterNotNull(wakeupGeofencePlanter, "wakeupGeofencePlanter");
        SensorHelpers.checkParameterNotNull(serviceManager, "serviceManager");
        SensorHelpers.checkParameterNotNull(wakeupManager, "wakeupManager");
        SensorHelpers.checkParameterNotNull(locationPermissionWatcher, "locationPermissionWatcher");
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        SensorHelpers.checkParameterNotNull(manifestInfo, "manifestInfo");
        this.sdkConfiguration = sdkConfiguration;
        this.recordingManager = recordingManager;
        this.wakeupGeofencePlanter = wakeupGeofencePlanter;
        this.serviceManager = serviceManager;
        this.wakeupManager = wakeupManager;
        this.locationPermissionWatcher = locationPermissionWatcher;
        this.buildMaster = buildMaster;
        this.manifestInfo = manifestInfo;
    }

    @Override
    public final Object run(Continuation continuation) {
        EventFlowProvider eventFlowProvider = this.sdkConfiguration;
        Flow observeEvents = eventFlowProvider.observeEvents();
        // Each wrapper is a cold flow: collecting it collects the source and maps every item
        // through the named collector, such as WakeupFlagEmitter for events.
        Flow wrappedFlow = (collector, cont) -> observeEvents.collect(new WakeupFlagEmitter(collector), cont);
        RecordingManager recordingManager = this.recordingManager;
        Flow recordingFlow = recordingManager.getFlow("ForegroundServiceController");
        Flow wrappedFlow2 = (collector, cont) -> recordingFlow.collect(new BooleanFieldExtractor(collector), cont);
        Flow observeFailures = this.wakeupGeofencePlanter.getFlow();
        Flow caseFlow = (collector, cont) -> observeFailures.collect(new PlantingStateCollector(collector, this), cont);
        FailureMapper failureMapper = new FailureMapper(2, null);
        // onStart runs FailureMapper before the failure source is collected, ahead of any real
        // failure.
        Flow failureFlow = kotlinx.coroutines.flow.FlowKt.onStart(caseFlow, failureMapper);
        Flow observeState = this.wakeupManager.observeState();
        Flow wakeupFlow = (collector, cont) -> observeState.collect(new PositiveIntFlowMapper(collector), cont);
        // Combine all inputs into one action stream, mapped and de-duplicated
        Flow actionFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.debounce(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.combine(wrappedFlow, wrappedFlow2, failureFlow, wakeupFlow, new StartModeLambda(5, null))), StopDelayMapper.INSTANCE));
        // StateWaitAction runs when collection starts, before the combined inputs are collected.
        Flow guardedFlow = kotlinx.coroutines.flow.FlowKt.onStart(actionFlow, new StateWaitAction(this, null));
        // Each action that survives the chain goes to DelegatingCollector along with this
        // controller. A suspension marker is passed back as is, and any other result becomes Unit.
        Object collect = FlowInterop.catchFlow(guardedFlow, new StopOnError(this, null)).collect(new DelegatingCollector(4, this), continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    public final void updateForegroundService(ForegroundAction foregroundAction) {
        try {
            Map singletonMap = SensorHelpers.toSingletonMap(new Pair<>("action", foregroundAction.name()));
            LoggerFacade loggerFacade = LoggerFacade.instance;
            loggerFacade.logInfo(ForegroundServiceController.class.getSimpleName(), "updateForegroundService", singletonMap, null);
            // Ordinal 0 starts the foreground with true, ordinal 1 starts it with false, and every
            // other ordinal stops it.
            int ordinal = foregroundAction.ordinal();
            SessionControl sessionControl = this.serviceManager;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    sessionControl.stopForeground();
                } else {
                    sessionControl.startForeground(false);
                }
            } else {
                sessionControl.startForeground(true);
            }
        } catch (Throwable error) {
            Map details = kotlin.collections.MapsKt.emptyMap();
            LoggerFacade.instance.logFatal(ForegroundServiceController.class.getSimpleName(), "updateForegroundService failed", details, error);
        }
    }
}
