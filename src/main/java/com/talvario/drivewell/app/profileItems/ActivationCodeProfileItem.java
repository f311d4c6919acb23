/*
 * Profile field that shows the activation code but never changes it. The value is read from the
 * profile, setToProfile and logChange do nothing, and setEditText makes the base class's edit text
 * non-editable. Tapping the field shows a toast with the onOneActFieldErrMsg string instead of
 * opening input.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

public class ActivationCodeProfileItem extends ProfileItem {
    public ActivationCodeProfileItem(Fragment f, int labelId, int hintId, boolean required, String helperText,
                                     ViewGroup parentView, TextWatcher textWatcher, DwApp app) {
        super(f, labelId, hintId, required, helperText, parentView, textWatcher, app);
    }

    /**
     * Restores the item from a Parcel through the base class; CREATOR uses this constructor.
     */
    public ActivationCodeProfileItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ActivationCodeProfileItem> CREATOR = new Parcelable.Creator<ActivationCodeProfileItem>() {
        public ActivationCodeProfileItem createFromParcel(Parcel in) {
            return new ActivationCodeProfileItem(in);
        }

        public ActivationCodeProfileItem[] newArray(int size) {
            return new ActivationCodeProfileItem[size];
        }
    };

    public static final String TAG = "ActivationCodeProfileItem";

    @Override
    public String getFromProfile(Profile profile) {
        String activationCode = profile.activationCode;
        String value;

        // A profile without a code yields null, and any other code is returned unchanged.
        if (activationCode == null)
        {
            return null;
        }
        else
        {
            value = activationCode;
        }
        return value;
    }

    @Override
    public void setToProfile(Profile profile) {
    }

    @Override
    public void setEditText(ViewGroup parentView, TextWatcher textWatcher, final Fragment fragment, String value) {
        super.setEditText(parentView, textWatcher, fragment, value);
        // Removing the key listener blocks typed input, and turning off focusability sends taps to
        // the click listener below instead of focusing the field.
        editText.setKeyListener(null);
        editText.setFocusable(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.toast("ActivationCodeProfileItem", fragment.getResources().getString(R.string.onOneActFieldErrMsg), 0);

                return;
            }
        });
    }

    @Override
    public void logChange() {

    }
}
