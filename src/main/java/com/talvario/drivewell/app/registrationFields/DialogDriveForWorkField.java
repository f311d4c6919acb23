package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

/**
 * Registration input for whether the user drives for work, chosen in a dialog; the choice reaches the profile only
 * through the fragment's didFillProfileDialogDriveForWork.
 */
public class DialogDriveForWorkField extends DialogAgeField {

    public DialogDriveForWorkField(String type, Context context, LinearLayout parentLayout, LayoutInflater inflater,
            RegistrationHelper registrationHelper) {
        super(type, context, parentLayout, inflater, registrationHelper);
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return registrationFragment.didFillProfileDialogDriveForWork(profile, getText());
    }
}
