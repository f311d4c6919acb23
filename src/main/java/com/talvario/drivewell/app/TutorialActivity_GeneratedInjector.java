package com.talvario.drivewell.app;

/**
 * The Hilt component implements this; Hilt_TutorialActivity calls it once to fill the injected fields.
 */
public interface TutorialActivity_GeneratedInjector {
    void injectTutorialActivity(TutorialActivity tutorialActivity);
}
