/*
 * Profile row for the secondary name, stored in the profile's lastName. It shows and writes that
 * field exactly as LastNameProfileItem does, so the two differ only in type.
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
 * The secondary (family) name, kept in the profile's last name.
 */
public class NameSecondaryProfileItem extends ProfileItem {
    /**
     * All arguments go straight to ProfileItem.
     */
    public NameSecondaryProfileItem(Fragment f, int labelId, int hintId, boolean required, String helperText,
              ViewGroup parentView, TextWatcher textWatcher, DwApp app) {
        super(f, labelId, hintId, required, helperText, parentView, textWatcher, app);
    }

    public NameSecondaryProfileItem(Parcel in) {
        super(in);
    }

    /**
     * Recreates the item from a Parcel so the row is restored as this type.
     */
    public static final Parcelable.Creator<NameSecondaryProfileItem> CREATOR = new Parcelable.Creator<NameSecondaryProfileItem>() {
        public NameSecondaryProfileItem createFromParcel(Parcel in) {
            return new NameSecondaryProfileItem(in);
        }

        public NameSecondaryProfileItem[] newArray(int size) {
            return new NameSecondaryProfileItem[size];
        }
    };

    @Override
    public String getFromProfile(Profile profile) {
        return profile.lastName;
    }

    @Override
    public void setToProfile(Profile profile) {
        // Unconditional write: the row's value replaces lastName.
        profile.lastName = getValue();
    }

    /**
     * Edits to this row log nothing.
     */
    @Override
    public void logChange() {
    }
}
