package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

/**
 * Registration input for military status, chosen in a dialog; the choice reaches the profile only
 * through the fragment's didFillProfileDialogMilitary.
 */
public class DialogMilitaryField extends DialogAgeField {

    public DialogMilitaryField(String type, Context context, LinearLayout parentLayout, LayoutInflater inflater,
            RegistrationHelper registrationHelper) {
        super(type, context, parentLayout, inflater, registrationHelper);
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return registrationFragment.didFillProfileDialogMilitary(profile, getText());
    }
}
