/*
 * Profile field for first name. When fill_profile_data_from_authentication_data is set, the shown
 * value is the activity's current user name instead of the profile's firstName. setToProfile
 * always writes the field text back to firstName. setEditText sets a minimum length from resources
 * and gives this field focus.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

public class FirstNameProfileItem extends ProfileItem {
    public FirstNameProfileItem(Fragment f, int labelId, int hintId, boolean required, String helperText,
                                ViewGroup parentView, TextWatcher textWatcher, DwApp app) {
        super(f, labelId, hintId, required, helperText, parentView, textWatcher, app);
    }

    public FirstNameProfileItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<FirstNameProfileItem> CREATOR = new Parcelable.Creator<FirstNameProfileItem>() {
        public FirstNameProfileItem createFromParcel(Parcel in) {
            return new FirstNameProfileItem(in);
        }

        public FirstNameProfileItem[] newArray(int size) {
            return new FirstNameProfileItem[size];
        }
    };

    @Override
    public String getFromProfile(Profile profile) {
        // When the flag is on, the stored firstName is never shown, yet setToProfile still
        // overwrites it with whatever the field holds.
        if(fragment.getResources().getBoolean(R.bool.fill_profile_data_from_authentication_data) == true)
        {
           return mActivity.getCurrentUserNameAsLastnameFirstname();
        }
        return profile.firstName;
    }

    @Override
    public void setToProfile(Profile profile) {
        profile.firstName = getValue();
    }

    @Override
    public void setEditText(ViewGroup parentView, TextWatcher textWatcher, Fragment fragment, String value) {
        super.setEditText(parentView, textWatcher, fragment, value);
        minLength = fragment.getResources().getInteger(R.integer.profile_edit_first_name_length);
        // Requesting focus here puts the cursor in this field when the form is built.
        editText.requestFocus();
    }

    @Override
    public void logChange() {
    }
}
