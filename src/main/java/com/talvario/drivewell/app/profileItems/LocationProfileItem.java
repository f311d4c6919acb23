/*
 * Shows the profile's city as a row whose edit field cannot be typed into and which never writes
 * back to the profile. Until the USER_ENTERED_LOCATION preference is true, the row shows the
 * tapforlocation prompt instead of the city.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

public class LocationProfileItem extends ProfileItem {
    /**
     * Fragment whose resources supply the prompt text. It is set by the first constructor and
     * refreshed in setEditText.
     */
    protected Fragment frag;
    /**
     * Set by the first constructor, and by setEditText for the edit screen's item; code in this class reads this field.
     */
    protected DwApp mActivity;

    public LocationProfileItem(Fragment fragment, int headerTextResourceId, int hintResourceId, boolean editable, String secondPanelMessage, ViewGroup layoutContainer, TextWatcher watcher, DwApp activity) {
        super(fragment, headerTextResourceId, hintResourceId, editable, secondPanelMessage, layoutContainer, watcher, activity);
        frag = fragment;
        mActivity = activity;
    }

    @Override
    public void setEditText(ViewGroup layoutContainer, TextWatcher watcher, Fragment fragment, String secondPanelMessage) {
        // Runs the base setup first, then points frag and mActivity at the edit screen's fragment.
        // On the edit screen it also removes the key listener and focus, so the field can only be
        // tapped.
        super.setEditText(layoutContainer, watcher, fragment, secondPanelMessage);
        frag = fragment;
        mActivity = (DwApp) fragment.getActivity();
        if (isEditScreen){
            editText.setKeyListener(null);
            editText.setFocusable(false);
        }
    }

    public LocationProfileItem(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<LocationProfileItem> CREATOR = new Parcelable.Creator<LocationProfileItem>() {
        public LocationProfileItem createFromParcel(Parcel p) {
            return new LocationProfileItem(p);
        }

        public LocationProfileItem[] newArray(int s) {
            return new LocationProfileItem[s];
        }
    };

    @Override
    public String getFromProfile(Profile profile) {
        // Either a null city or a false or absent USER_ENTERED_LOCATION preference leads to the
        // prompt. For example, a stored city "Lyon" stays hidden until the preference is true.
        if (profile.city == null || mActivity.getSharedPreferences().getBoolean("USER_ENTERED_LOCATION", false) == false) {
            // The listener is attached only when an edit field already exists.
            if (editText != null) editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("profile", profile);
                    bundle.putBoolean("isUpdate", true);
                }
            });
            return frag.getResources().getString(R.string.tapforlocation);
        }
        return profile.city;
    }

    @Override
    public void setToProfile(Profile p) {
    }

    @Override
    public void logChange(){};

}
