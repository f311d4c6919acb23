package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

/**
 * The registration token, which the server keeps as the customer key (the row hints so); shown,
 * never written back.
 */
public class RegTokenProfileItem extends ProfileItem {
    public RegTokenProfileItem(Fragment f, int labelId, int hintId, boolean required, String helperText,
              ViewGroup parentView, TextWatcher textWatcher, DwApp app) {
        super(f, labelId, hintId, required, helperText, parentView, textWatcher, app);
    }

    public RegTokenProfileItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<RegTokenProfileItem> CREATOR = new Parcelable.Creator<RegTokenProfileItem>() {
        public RegTokenProfileItem createFromParcel(Parcel in) {
            return new RegTokenProfileItem(in);
        }

        public RegTokenProfileItem[] newArray(int size) {
            return new RegTokenProfileItem[size];
        }
    };

    @Override
    public String getFromProfile(Profile profile) {
        return profile.customerKey;
    }

    @Override
    public void setToProfile(Profile profile) {
        // Read only: the customer key comes from the server.
    }

    @Override
    public void logChange() {
    }
}
