/*
 * Picks the sensor engine's mode from a ModeConfigParams and pairs it with the flow of state
 * transitions that drives that mode. Standby is checked first and overrides any requested mode.
 * EXTERNAL_DETECTOR, ONE_CMT and AAOS reuse the stateful changer's observed flow. The other modes
 * emit one initial transition. Only UBI attaches a block that runs when its flow completes, and
 * only UBI sets the last flag to true.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.FlowFallbackLambda;
import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger;

import kotlin.NoWhenBranchMatchedException;

public final class ModeStateResolver implements ModeConfigurator {
    public final FlowSource2 stateChanger;
    public final FlowSource2 statefulStateChanger;

    public ModeStateResolver(FlowSource2 stateChanger, FlowSource2 statefulStateChanger) {
        SensorHelpers.checkParameterNotNull(stateChanger, "stateChanger");
        SensorHelpers.checkParameterNotNull(statefulStateChanger, "statefulStateChanger");
        this.stateChanger = stateChanger;
        this.statefulStateChanger = statefulStateChanger;
    }

    @Override
    public final ConfiguredMode resolveMode(ModeConfigParams modeConfigParams) {
        DrivingState2 initialDrivingState;
        SensorHelpers.checkParameterNotNull(modeConfigParams, "modeConfigParams");
        DrivingState2 initialDrivingState2 = DrivingState2.PAUSED;
        // Because this check comes before requestedMode, standby returns STANDBY with a single
        // PAUSED transition whatever mode was requested.
        if (modeConfigParams.isInStandby) {
            UploaderSchedulerTrigger transitionEffect = UploaderSchedulerTrigger.NONE;
            return new ConfiguredMode("STANDBY", modeConfigParams, kotlinx.coroutines.flow.FlowKt.flowOf(new StateTransition(initialDrivingState2, "Initial State", transitionEffect)), false);
        }
        // EXTERNAL_DETECTOR, ONE_CMT and AAOS all return the stateful changer's observe flow
        // rather than a fixed initial state.
        if (SensorHelpers.equalsNullable(modeConfigParams.requestedMode, ActivityStateFlag.EXTERNAL_DETECTOR)) {
            return new ConfiguredMode("EXTERNAL_DETECTOR", modeConfigParams, this.statefulStateChanger.observe(), false);
        } else if (SensorHelpers.equalsNullable(modeConfigParams.requestedMode, ActivityStateFlag.ONE_CMT)) {
            return new ConfiguredMode("ONE_CMT", modeConfigParams, this.statefulStateChanger.observe(), false);
        } else {
            if (SensorHelpers.equalsNullable(modeConfigParams.requestedMode, ActivityStateFlag.UBI)) {
                // The GPS state's ordinal picks the first UBI state: 1 gives UBI_WARMUP; 0, 2 and
                // 3 give UBI_REQUESTING; any other ordinal throws. For example, a gpsState at
                // ordinal 2 starts in UBI_REQUESTING.
                int ordinal = modeConfigParams.gpsState.ordinal();
                if (ordinal == 0) {
                    initialDrivingState = DrivingState2.UBI_REQUESTING;
                } else if (ordinal == 1) {
                    initialDrivingState = DrivingState2.UBI_WARMUP;
                } else if (ordinal == 2 || ordinal == 3) {
                    initialDrivingState = DrivingState2.UBI_REQUESTING;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                UploaderSchedulerTrigger transitionEffect = UploaderSchedulerTrigger.NONE;
                // onCompletion runs the fallback block once the single initial transition has been
                // emitted and the flow ends, and also when it fails or is cancelled.
                kotlinx.coroutines.flow.Flow ubiFlow = kotlinx.coroutines.flow.FlowKt.onCompletion(kotlinx.coroutines.flow.FlowKt.flowOf(new StateTransition(initialDrivingState, "Initial State", transitionEffect)), new FlowFallbackLambda(this, null));
                return new ConfiguredMode("UBI", modeConfigParams, ubiFlow, true);
            } else if (SensorHelpers.equalsNullable(modeConfigParams.requestedMode, ActivityStateFlag.PAUSE)) {
                UploaderSchedulerTrigger transitionEffect = UploaderSchedulerTrigger.NONE;
                return new ConfiguredMode("PAUSE", modeConfigParams, kotlinx.coroutines.flow.FlowKt.flowOf(new StateTransition(initialDrivingState2, "Initial State", transitionEffect)), false);
            } else if (SensorHelpers.equalsNullable(modeConfigParams.requestedMode, ActivityStateFlag.MANUAL)) {
                DrivingState2 drivingState2 = DrivingState2.MANUAL;
                UploaderSchedulerTrigger transitionEffect = UploaderSchedulerTrigger.NONE;
                return new ConfiguredMode("MANUAL", modeConfigParams, kotlinx.coroutines.flow.FlowKt.flowOf(new StateTransition(drivingState2, "Initial State", transitionEffect)), false);
            } else if (SensorHelpers.equalsNullable(modeConfigParams.requestedMode, ActivityStateFlag.AAOS)) {
                return new ConfiguredMode("AAOS", modeConfigParams, this.statefulStateChanger.observe(), false);
            } else {
                // Reached when requestedMode matches none of the six flags checked above. The
                // exception propagates to the caller.
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
