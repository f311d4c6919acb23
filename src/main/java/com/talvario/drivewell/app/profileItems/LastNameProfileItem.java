/*
 * Profile row bound to the profile's last name, read by getFromProfile and overwritten with the
 * row's value by setToProfile. NameSecondaryProfileItem reads and writes this same field.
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
 * The profile's last name.
 */
public class LastNameProfileItem extends ProfileItem {
    public LastNameProfileItem(Fragment f, int labelId, int hintId, boolean required, String helperText,
              ViewGroup parentView, TextWatcher textWatcher, DwApp app) {
        super(f, labelId, hintId, required, helperText, parentView, textWatcher, app);
    }

    public LastNameProfileItem(Parcel in) {
        super(in);
    }

    /**
     * Recreates the item from a Parcel through the Parcel constructor, so the row keeps its type
     * when restored.
     */
    public static final Parcelable.Creator<LastNameProfileItem> CREATOR = new Parcelable.Creator<LastNameProfileItem>() {
        public LastNameProfileItem createFromParcel(Parcel in) {
            return new LastNameProfileItem(in);
        }

        public LastNameProfileItem[] newArray(int size) {
            return new LastNameProfileItem[size];
        }
    };

    @Override
    public String getFromProfile(Profile profile) {
        return profile.lastName;
    }

    @Override
    public void setToProfile(Profile profile) {
        // Assigns without a check, replacing the previous last name with whatever getValue
        // returns.
        profile.lastName = getValue();
    }

    @Override
    public void logChange() {
    }
}
