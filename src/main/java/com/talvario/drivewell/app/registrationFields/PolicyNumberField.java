/*
 * Maps the registration policy entry onto the profile's policyNumber. didFillProfile first offers
 * the text to the registration fragment, fillProfile copies it in, and isValid accepts any
 * non-empty text.
 */
package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

/**
 * Registration input for the policy number; it fills the profile unless the fragment does.
 */
public class PolicyNumberField extends RegistrationField {

    public PolicyNumberField(String type, Context context, LinearLayout parentLayout, LayoutInflater inflater,
            RegistrationHelper registrationHelper) {
        super(type, parentLayout, inflater, registrationHelper);
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        // The current text goes to the fragment along with the profile, and the fragment's answer
        // is returned unchanged.
        return registrationFragment.didFillProfilePolicyNumber(profile, getText());
    }

    @Override
    public void fillProfile(Profile profile) {
        profile.policyNumber = getText();
    }

    @Override
    public boolean isValid() {
        // Only emptiness is checked here, not the format of the policy number.
        return !getText().isEmpty();
    }
}
