package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Registration input for the date of birth, entered in the device's short date format; it fills
 * the profile's birth date unless the fragment does.
 */
public class DOBField extends RegistrationField {
    private final DateFormat dateFormat;

    public DOBField(String type, Context context, LinearLayout parentLayout, LayoutInflater inflater,
            RegistrationHelper registrationHelper) {
        super(type, parentLayout, inflater, registrationHelper);
        dateFormat = android.text.format.DateFormat.getDateFormat(context);
        dateFormat.setLenient(false);
    }

    /** The entered date, or null when the entry is not a date. */
    private Date getDate() {
        try {
            return dateFormat.parse(getText());
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return registrationFragment.didFillProfileDOB(profile, getText());
    }

    @Override
    public void fillProfile(Profile profile) {
        profile.birthDate = getDate();
    }

    /** A date of birth is a date before now. */
    @Override
    public boolean isValid() {
        Date date = getDate();
        return date != null && date.before(new Date());
    }
}
