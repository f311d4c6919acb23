package com.talvario.drivewell.features.familysharing.ui.details;

/**
 * The Hilt component implements this; Hilt_FamilySharingDetailsFragment calls it once to fill the injected fields.
 */
public interface FamilySharingDetailsFragment_GeneratedInjector {
    void injectFamilySharingDetailsFragment(FamilySharingDetailsFragment fragment);
}
