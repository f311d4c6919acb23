/*
 * Edits and shows the profile's policy number. On read it is capped at maxLength, and on input it
 * is limited by the policy_number_max_length resource. Whether saving may overwrite the stored
 * number depends on the editable flag captured at construction.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

public class PolicyNumberProfileItem extends ProfileItem {
    public static final String TAG = PolicyNumberProfileItem.class.getSimpleName();

    /**
     * Copy of the constructor's editable flag. It stays null for an item rebuilt from a Parcel.
     */
    protected Boolean isEditable;

    public PolicyNumberProfileItem(Fragment fragment, int headerTextResourceId, int hintResourceId, boolean editable, String secondPanelMessage, ViewGroup layoutContainer, TextWatcher watcher, DwApp activity) {
        super(fragment, headerTextResourceId, hintResourceId, editable, secondPanelMessage, layoutContainer, watcher, activity);
        isEditable = editable;
    }

    public PolicyNumberProfileItem(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<PolicyNumberProfileItem> CREATOR = new Parcelable.Creator<PolicyNumberProfileItem>() {
        public PolicyNumberProfileItem createFromParcel(Parcel p) {
            return new PolicyNumberProfileItem(p);
        }

        public PolicyNumberProfileItem[] newArray(int s) {
            return new PolicyNumberProfileItem[s];
        }
    };

    @Override
    public void setEditText(ViewGroup layoutContainer, TextWatcher watcher, Fragment fragment, String secondPanelMessage) {
        super.setEditText(layoutContainer, watcher, fragment, secondPanelMessage);

        // Runs after the base call and replaces any filters already on the field with a single
        // length filter. It then sets a minimum of 0 and the resource input type.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(fragment.getResources().getInteger(R.integer.policy_number_max_length))};
        editText.setFilters(filters);

        minLength = 0;
        setInputType(fragment.getResources().getInteger(R.integer.policy_number_input_type));
    }

    @Override
    public String getFromProfile(Profile profile) {
        if (profile.policyNumber == null)
            return null;
        else
            if (profile.policyNumber.length() > maxLength){
                // A longer stored number is cut to maxLength, and the cut value also replaces the
                // one in the profile. For example, maxLength 6 turns "PN123456" into "PN1234".
                profile.policyNumber = profile.policyNumber.substring(0, maxLength);
            }
        return profile.policyNumber;
    }

    @Override
    public void setToProfile(Profile p) {
        // A row known to be non-editable never overwrites the profile's policy number.
        if (isEditable == null || isEditable) {
            // A null flag, as after unparcelling, counts as editable. The stored value is the
            // trimmed field text.
            p.policyNumber = getValue().trim();
        }
    }

    @Override
    public void logChange(){};
}
