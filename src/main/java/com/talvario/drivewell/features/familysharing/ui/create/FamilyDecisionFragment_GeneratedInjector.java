package com.talvario.drivewell.features.familysharing.ui.create;

/**
 * The Hilt component implements this; Hilt_FamilyDecisionFragment calls it once to fill the injected fields.
 */
public interface FamilyDecisionFragment_GeneratedInjector {
    void injectFamilyDecisionFragment(FamilyDecisionFragment fragment);
}
