package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.initwait;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class InitWaitStageModule {

    /**
     * Runtime retention keeps this qualifier visible at run time. It tags the stage's
     * CoroutineScope.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface StageScope {
    }

    /**
     * Requests for InitWaitStage are served by the implementation, held once per stage scope.
     */
    @InitWaitStageScoped
    public abstract InitWaitStage bindInitWaitStage(InitWaitStageImpl initWaitStageImpl);
}
