package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger;
import com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Applies manual state requests by collecting their flow for as long as the task runs.
 */
public final class ManualStateCollector implements SuspendTask {
    public final FlowSource3 manualStateRequests;
    public final FlowSource2 statefulStateChanger;
    public final StreamPair manualStateProvider;

    public ManualStateCollector(FlowSource3 manualStateRequests, FlowSource2 statefulStateChanger, StreamPair manualStateProvider) {
        SensorHelpers.checkParameterNotNull(manualStateRequests, "manualStateRequests");
        SensorHelpers.checkParameterNotNull(statefulStateChanger, "statefulStateChanger");
        SensorHelpers.checkParameterNotNull(manualStateProvider, "manualStateProvider");
        this.manualStateRequests = manualStateRequests;
        this.statefulStateChanger = statefulStateChanger;
        this.manualStateProvider = manualStateProvider;
    }

    @Override
    public final Object runSuspend(Continuation continuation) {
        // Only the request flow is collected here; the other two dependencies are used per
        // request. The task suspends until that flow completes, and COROUTINE_SUSPENDED passes
        // through unchanged.
        // A DRIVING request moves the machine to the first state of the pair and starts a drive;
        // NOT_DRIVING moves it to the second state and ends the drive.
        Object o = this.manualStateRequests.getFlow().collect((request, cont) -> {
            boolean driving = DrivingStateMapping.$SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$DrivingStatus[((DrivingState) request).ordinal()] == 1;
            this.statefulStateChanger.subscribe(new StateTransition(
                    (NamedValue) (driving ? this.manualStateProvider.first() : this.manualStateProvider.second()),
                    "Manual state request",
                    driving ? UploaderSchedulerTrigger.ResetViaPayloadManager : UploaderSchedulerTrigger.UploadAtDriveEnd));
            return Unit.INSTANCE;
        }, continuation);
        return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
    }
}
