/*
 * Profile row bound to the profile's account ID: getFromProfile supplies the value to show, and
 * setToProfile copies the row's current value back into the same field.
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
 * The user's account ID.
 */
public class IDProfileItem extends ProfileItem {
    public IDProfileItem(Fragment f, int labelId, int hintId, boolean required, String helperText,
              ViewGroup parentView, TextWatcher textWatcher, DwApp app) {
        super(f, labelId, hintId, required, helperText, parentView, textWatcher, app);
    }

    public IDProfileItem(Parcel in) {
        super(in);
    }

    /**
     * Android uses this to recreate the item from a Parcel; without it the parcelled item could
     * not be read back as this type.
     */
    public static final Parcelable.Creator<IDProfileItem> CREATOR = new Parcelable.Creator<IDProfileItem>() {
        public IDProfileItem createFromParcel(Parcel in) {
            return new IDProfileItem(in);
        }

        public IDProfileItem[] newArray(int size) {
            return new IDProfileItem[size];
        }
    };

    @Override
    public String getFromProfile(Profile profile) {
        return profile.accountId;
    }

    @Override
    public void setToProfile(Profile profile) {
        profile.accountId = getValue();
    }

    /**
     * Empty, so changing the ID logs nothing.
     */
    @Override
    public void logChange() {
    }
}
