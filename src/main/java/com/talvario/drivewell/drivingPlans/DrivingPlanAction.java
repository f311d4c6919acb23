/*
 * Adapts DrivingPlanManager to Maybe.create: each subscription runs subscribe, which passes the
 * manager and emitter to the static emit method chosen by the operation code.
 */
package com.talvario.drivewell.drivingPlans;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class DrivingPlanAction implements MaybeOnSubscribe {
    public final int operation;
    public final DrivingPlanManager manager;

    public DrivingPlanAction(DrivingPlanManager manager, int operation) {
        this.operation = operation;
        this.manager = manager;
    }

    /** 0: user driving stats, 1: user driving plans, 2: driving plans, 3: current driving plan. */
    @Override
    public void subscribe(MaybeEmitter emitter) {
        // Each case returns so cases do not fall through; any code other than 0, 1 or 2, not only
        // 3, loads the current driving plan.
        switch (operation) {
            case 0:
                DrivingPlanManager.emitUserDrivingStats(manager, emitter);
                return;
            case 1:
                DrivingPlanManager.emitUserDrivingPlans(manager, emitter);
                return;
            case 2:
                DrivingPlanManager.emitDrivingPlans(manager, emitter);
                return;
            default:
                DrivingPlanManager.emitCurrentDrivingPlan(manager, emitter);
        }
    }
}
