package com.talvario.drivewell.managers;

import android.widget.EditText;

import androidx.appcompat.app.ActionBar;

import com.talvario.drivewell.managers.models.GroupUserProfile;
import com.talvario.sdk.types.Profile;

import java.util.List;
import java.util.Map;

/** The screen that invites the policy's other drivers to connect. */
public interface InviteDriversController {
    void continueRegistration();

    void createInvitationFields(List<GroupUserProfile> nonConnected);

    void getAllDrivers();

    void handleProgressUserOnContinue(Profile activeProfile, List<GroupUserProfile> listConnected, List<GroupUserProfile> listNotConnected, List<EditText> invitationFields);

    void handleSkipInvitation(List<GroupUserProfile> listConnected, List<GroupUserProfile> listToConnect);

    void performSetupResults(boolean invitationValid);

    void performSetupResultsPair(Map<EditText, Boolean> invitationFieldResults);

    void shouldDisableNavigation(ActionBar actionBar, boolean fieldsCompleted);

    void showAllDriversConnected();

    void showConnectedDrivers(List<GroupUserProfile> serverResponse);

    void updateBackendWithData(Map<GroupUserProfile, Boolean> profileMaterialMap);
}
