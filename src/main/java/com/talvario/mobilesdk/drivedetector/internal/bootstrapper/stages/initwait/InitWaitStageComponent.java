/*
 * Scoped graph for the init-wait stage: its factory takes the stage's CoroutineScope, tagged with
 * the StageScope qualifier, and the component hands out the stage and the factory for the
 * battery-check stage that follows.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.initwait;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck.BatteryCheckStageComponent;

import kotlinx.coroutines.CoroutineScope;

@InitWaitStageScoped
public interface InitWaitStageComponent {

    public interface Factory {
        InitWaitStageComponent make(@InitWaitStageModule.StageScope CoroutineScope stageScope);
    }

    BatteryCheckStageComponent.Factory nextStageFactory();

    InitWaitStage stage();
}
