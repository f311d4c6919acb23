/*
 * Maps the registration phone entry onto the profile's mobile number. didFillProfile offers the
 * text to the registration fragment, and fillProfile copies it into mobile. isValid checks the
 * text against Android's phone pattern, and isValidCustom leaves the check to the fragment's own
 * rule.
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
 * Registration input for the mobile phone number; it fills the profile unless the fragment does.
 */
public class PhoneNumberField extends RegistrationField {

    public PhoneNumberField(String type, Context context, LinearLayout parentLayout, LayoutInflater inflater,
            RegistrationHelper registrationHelper) {
        super(type, parentLayout, inflater, registrationHelper);
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return registrationFragment.didFillProfilePhoneNumber(profile, getText());
    }

    @Override
    public void fillProfile(Profile profile) {
        profile.mobile = getText();
    }

    @Override
    public boolean isValid() {
        // matches() needs the whole text to fit the pattern, so "+1 555 0100" passes, while an
        // empty entry or one with letters fails.
        return Patterns.PHONE.matcher(getText()).matches();
    }

    @Override
    public Boolean isValidCustom() {
        // The fragment's boxed Boolean is returned as is, null included.
        return registrationFragment.isCustomValidPhoneNumber(getText());
    }
}
