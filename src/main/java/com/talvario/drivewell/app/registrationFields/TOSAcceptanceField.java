package com.talvario.drivewell.app.registrationFields;

import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

/**
 * The terms-of-service acceptance of a registration page: a check box under the field's header.
 * The page is valid only once it is checked; it puts nothing in the profile.
 */
public class TOSAcceptanceField extends RegistrationField {
    private final DwApp activity;
    private CheckBox checkBox;

    public TOSAcceptanceField(DwApp activity, String type, LinearLayout parentLayout, LayoutInflater inflater,
            RegistrationHelper registrationHelper) {
        super(type, parentLayout, inflater, registrationHelper);
        this.activity = activity;
    }

    @Override
    public void inflateField() {
        displayHeader();
        checkBox = new CheckBox(activity);
        checkBox.setOnCheckedChangeListener((button, checked) -> registrationHelper.checkFields());
        registrationParentLayout.addView(checkBox);
        displayFooter();
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return false;
    }

    @Override
    public void fillProfile(Profile profile) {
    }

    @Override
    public boolean isEmpty() {
        return !checkBox.isChecked();
    }

    @Override
    public boolean isValid() {
        return checkBox.isChecked();
    }
}
