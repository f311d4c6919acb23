package com.talvario.drivewell.features.familysharing.ui.invite;

/**
 * The Hilt component implements this; Hilt_FSInvitationDialogFragment calls it once to fill the injected fields.
 */
public interface FSInvitationDialogFragment_GeneratedInjector {
    void injectFSInvitationDialogFragment(FSInvitationDialogFragment fragment);
}
