package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

/**
 * Registration input for the local chapter. The profile has no value of its own for it: the entry
 * reaches the profile only through the fragment's didFillProfileLocalChapter.
 */
public class LocalChapterField extends RegistrationField {

    public LocalChapterField(String type, Context context, LinearLayout parentLayout, LayoutInflater inflater,
            RegistrationHelper registrationHelper) {
        super(type, parentLayout, inflater, registrationHelper);
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return registrationFragment.didFillProfileLocalChapter(profile, getText());
    }

    @Override
    public void fillProfile(Profile profile) {
    }

    @Override
    public boolean isValid() {
        return !getText().isEmpty();
    }
}
