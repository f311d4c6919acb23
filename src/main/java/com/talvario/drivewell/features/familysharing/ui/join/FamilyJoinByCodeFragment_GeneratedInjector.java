package com.talvario.drivewell.features.familysharing.ui.join;

/**
 * The Hilt component implements this; Hilt_FamilyJoinByCodeFragment calls it once to fill the injected fields.
 */
public interface FamilyJoinByCodeFragment_GeneratedInjector {
    void injectFamilyJoinByCodeFragment(FamilyJoinByCodeFragment fragment);
}
