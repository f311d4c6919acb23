/*
 * Profile row for the primary name, which lives in the profile's firstName field. The row shows
 * that field, and setToProfile writes the edited value back to it.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

/**
 * The primary (given) name, kept in the profile's first name.
 */
public class NamePrimaryProfileItem extends ProfileItem {
    public NamePrimaryProfileItem(Fragment f, int labelId, int hintId, boolean required, String helperText,
              ViewGroup parentView, TextWatcher textWatcher, DwApp app) {
        super(f, labelId, hintId, required, helperText, parentView, textWatcher, app);
    }

    public NamePrimaryProfileItem(Parcel in) {
        super(in);
    }

    /**
     * Android's Parcelable creator: rebuilds the item through the Parcel constructor.
     */
    public static final Parcelable.Creator<NamePrimaryProfileItem> CREATOR = new Parcelable.Creator<NamePrimaryProfileItem>() {
        public NamePrimaryProfileItem createFromParcel(Parcel in) {
            return new NamePrimaryProfileItem(in);
        }

        public NamePrimaryProfileItem[] newArray(int size) {
            return new NamePrimaryProfileItem[size];
        }
    };

    @Override
    public String getFromProfile(Profile profile) {
        return profile.firstName;
    }

    @Override
    public void setToProfile(Profile profile) {
        // Overwrites firstName without a check; this is the field NamePrimaryField fills at
        // registration.
        profile.firstName = getValue();
    }

    /**
     * No logging for this field.
     */
    @Override
    public void logChange() {
    }
}
