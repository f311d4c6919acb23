package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BatteryCheckStageModule {

    /**
     * Runtime retention keeps this qualifier visible at run time. It tags the stage's
     * CoroutineScope.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface StageScope {
    }

    /**
     * Requests for BatteryCheckStage are served by the implementation, held once per stage scope.
     */
    @BatteryCheckStageScoped
    public abstract BatteryCheckStage bindBatteryCheckStage(BatteryCheckStageImpl batteryCheckStageImpl);
}
