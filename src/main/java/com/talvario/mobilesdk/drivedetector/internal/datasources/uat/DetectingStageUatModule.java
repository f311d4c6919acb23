/*
 * Maps UatRequester to UatRequesterImpl through one abstract method annotated
 * DetectingStageScoped.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageScoped;

public abstract class DetectingStageUatModule {
    @DetectingStageScoped
    public abstract UatRequester bindUatRequester(UatRequesterImpl impl);
}
