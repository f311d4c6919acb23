/*
 * Dagger subcomponent for the detecting stage. It is built from a StageScope-qualified
 * CoroutineScope and a ConfigurationSnapshot, and it exposes only the stage, with no next-stage
 * factory.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting;

import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;

import kotlinx.coroutines.CoroutineScope;

@DetectingStageScoped
public interface DetectingStageComponent {
    DetectingStage stage();

    public interface Factory {
        DetectingStageComponent make(@DetectingStageModule.StageScope CoroutineScope coroutineScope, ConfigurationSnapshot configurationSnapshot);
    }
}
