/*
 * Registration input for the e-mail address, checked against Android's e-mail address pattern.
 */
package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

/**
 * Registration input for the e-mail address; it fills the profile unless the fragment does.
 */
public class EmailField extends RegistrationField {

    public EmailField(String type, Context context, LinearLayout parentLayout, LayoutInflater inflater,
            RegistrationHelper registrationHelper) {
        super(type, parentLayout, inflater, registrationHelper);
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return registrationFragment.didFillProfileEmail(profile, getText());
    }

    @Override
    public void fillProfile(Profile profile) {
        profile.email = getText();
    }

    @Override
    public boolean isValid() {
        return Patterns.EMAIL_ADDRESS.matcher(getText()).matches();
    }
}
