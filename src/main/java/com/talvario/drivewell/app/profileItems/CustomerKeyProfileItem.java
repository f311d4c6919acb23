/*
 * Profile row that shows the server's customer key. getFromProfile reads it, while setToProfile
 * and logChange do nothing, so saving the profile leaves the key as it was. RegTokenProfileItem
 * reads the same field.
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
 * The customer key the server assigned; shown, never written back (the row is not editable).
 */
public class CustomerKeyProfileItem extends ProfileItem {
    /**
     * Passes every argument to ProfileItem unchanged; this class adds no state of its own.
     */
    public CustomerKeyProfileItem(Fragment f, int labelId, int hintId, boolean required, String helperText,
              ViewGroup parentView, TextWatcher textWatcher, DwApp app) {
        super(f, labelId, hintId, required, helperText, parentView, textWatcher, app);
    }

    public CustomerKeyProfileItem(Parcel in) {
        super(in);
    }

    /**
     * Lets Android rebuild the item from a Parcel through the Parcel constructor, so the item
     * keeps its type when it is saved and restored.
     */
    public static final Parcelable.Creator<CustomerKeyProfileItem> CREATOR = new Parcelable.Creator<CustomerKeyProfileItem>() {
        public CustomerKeyProfileItem createFromParcel(Parcel in) {
            return new CustomerKeyProfileItem(in);
        }

        public CustomerKeyProfileItem[] newArray(int size) {
            return new CustomerKeyProfileItem[size];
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
