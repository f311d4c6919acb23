package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talvario.drivewell.app.RegistrationHelper;

/**
 * Registration input for the first name: the same input as the primary name, under the page
 * name "firstName".
 */
public class FirstNameField extends NamePrimaryField {

    public FirstNameField(String type, Context context, LinearLayout parentLayout, LayoutInflater inflater,
            RegistrationHelper registrationHelper) {
        super(type, context, parentLayout, inflater, registrationHelper);
    }
}
