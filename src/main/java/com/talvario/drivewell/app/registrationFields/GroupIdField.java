/*
 * Registration input for the group id, copied as typed into the profile's groupId and valid once
 * anything is typed.
 */
package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

/**
 * Registration input for the group id; it fills the profile unless the fragment does.
 */
public class GroupIdField extends RegistrationField {

    public GroupIdField(String type, Context context, LinearLayout parentLayout, LayoutInflater inflater,
            RegistrationHelper registrationHelper) {
        super(type, parentLayout, inflater, registrationHelper);
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        // The fragment receives the text as typed; its answer decides whether the profile is
        // already filled.
        return registrationFragment.didFillProfileGroupId(profile, getText());
    }

    @Override
    public void fillProfile(Profile profile) {
        profile.groupId = getText();
    }

    @Override
    public boolean isValid() {
        // No format check: any non-empty text is accepted, including whitespace.
        return !getText().isEmpty();
    }
}
