package com.talvario.drivewell.managers;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;

import com.talvario.drivewell.R;
import com.talvario.drivewell.managers.models.GroupUserProfile;
import com.talvario.drivewell.util.SMSUtils;
import com.talvario.sdk.types.Profile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

/**
 * The screen that invites the policy's other drivers to connect. The form rules (which numbers
 * are valid, the invitation SMS, the profiles to update) are the same for every such screen and
 * stand here; one mobile field per driver not yet connected, in the same order.
 */
public interface InviteDriversController {
    void continueRegistration();

    void createInvitationFields(List<GroupUserProfile> nonConnected);

    void getAllDrivers();

    void handleIntentResults(int requestCode);

    void handleProgressUserOnContinue(Profile activeProfile, List<GroupUserProfile> listConnected, List<GroupUserProfile> listNotConnected, List<EditText> invitationFields);

    void handleSkipInvitation(List<GroupUserProfile> listConnected, List<GroupUserProfile> listToConnect);

    void performSetupResults(boolean invitationValid);

    void performSetupResultsPair(Map<EditText, Boolean> invitationFieldResults);

    /** The marketing text of the invitation SMS, or null to use the app's own. */
    String resolveMarketingMaterialTextIfAvailable();

    void shouldDisableNavigation(ActionBar actionBar, boolean fieldsCompleted);

    void showAllDriversConnected();

    void showConnectedDrivers(List<GroupUserProfile> serverResponse);

    void showDialogUI(int titleResId, int messageResId, boolean isRetryPermitted);

    void updateBackendWithData(Map<GroupUserProfile, Boolean> profileMaterialMap);

    /** Every text change of a mobile field goes to the subject, which runs the validation. */
    default TextWatcher getTextWatcher(PublishSubject<String> textWatcherSubject) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcherSubject.onNext(s.toString());
            }
        };
    }

    /** Each field with whether it holds a number that can be invited (an empty field cannot). */
    default Map<EditText, Boolean> validateNumberEntryPair(List<EditText> invitationFields) {
        Map<EditText, Boolean> results = new LinkedHashMap<>();
        for (EditText field : invitationFields) {
            String text = field.getText().toString();
            results.put(field, !TextUtils.isEmpty(text.trim()) && SMSUtils.isValidUSCanadianNumber(text));
        }
        return results;
    }

    /** At least one number is filled in, and every filled-in number is valid. */
    default boolean validateNumberEntry(List<EditText> invitationFields) {
        boolean anyNumber = false;
        for (EditText field : invitationFields) {
            String text = field.getText().toString();
            if (TextUtils.isEmpty(text.trim())) {
                continue;
            }
            if (!SMSUtils.isValidUSCanadianNumber(text)) {
                return false;
            }
            anyNumber = true;
        }
        return anyNumber;
    }

    /**
     * The form can go on when there is nothing to invite or the numbers are valid; otherwise the
     * user is told which rule failed.
     */
    default boolean isValidForm(Profile activeProfile, List<GroupUserProfile> listConnected, List<GroupUserProfile> listNotConnected, List<EditText> invitationFields) {
        if (invitationFields == null || invitationFields.isEmpty()) {
            return true;
        }
        if (validateNumberEntry(invitationFields)) {
            return true;
        }
        showDialogUI(R.string.invite_drivers_invalid_number_title, R.string.invite_drivers_invalid_number_message, false);
        return false;
    }

    /**
     * The entered numbers go into the drivers' profiles: a driver whose field holds a number
     * other than the one on record is marked for the update, the others are not.
     */
    default void handleContinueUpdateData(List<EditText> invitationFields, List<GroupUserProfile> listNotConnected) {
        Map<GroupUserProfile, Boolean> profiles = new LinkedHashMap<>();
        for (int i = 0; i < invitationFields.size() && i < listNotConnected.size(); i++) {
            GroupUserProfile profile = listNotConnected.get(i);
            String text = invitationFields.get(i).getText().toString();
            String number = TextUtils.isEmpty(text.trim()) ? "" : SMSUtils.formatInputToUSCanadianNumber(text);
            boolean changed = !number.isEmpty() && !number.equals(profile.mobile);
            if (changed) {
                profile.mobile = number;
            }
            profiles.put(profile, changed);
        }
        updateBackendWithData(profiles);
    }

    /**
     * The SMS app's intent to send the message to every filled-in number; null when no number is
     * filled in.
     */
    default Intent sendInvitationSMS(List<EditText> invitationFields, String message) {
        List<String> numbers = new ArrayList<>();
        for (EditText field : invitationFields) {
            String text = field.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                numbers.add(SMSUtils.formatInputToUSCanadianNumber(text));
            }
        }
        if (numbers.isEmpty()) {
            return null;
        }
        String marketingText = resolveMarketingMaterialTextIfAvailable();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + TextUtils.join(";", numbers)));
        intent.putExtra("sms_body", marketingText != null ? marketingText : message);
        return intent;
    }
}
