/*
 * Edits and shows the profile's mobile number as a plain text row, passed through SMSUtils
 * formatting when the country_code_mandatory resource is on. set puts the number in the display
 * text or the edit field depending on isEditScreen, and setToProfile converts the typed text back
 * with SMSUtils. setEditText limits the field with a length filter, plus a digits-only filter in
 * right-to-left layouts.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.features.crashAssist.util.CrashAssistUtilsKt;
import com.talvario.drivewell.util.DigitOnlyInputFilter;
import com.talvario.drivewell.util.SMSUtils;
import com.talvario.drivewell.util.UILayoutDirection;
import com.talvario.sdk.types.Profile;

public class MobileProfileItem extends ProfileItem {
    /**
     * Chooses where set writes the number. It is false after the first constructor and true once
     * setEditText has run.
     */
    protected Boolean isEditScreen;

    public MobileProfileItem(Fragment fragment, int headerTextResourceId, int hintResourceId, boolean editable, String secondPanelMessage, ViewGroup layoutContainer, TextWatcher watcher, DwApp activity) {
        super(fragment, headerTextResourceId, hintResourceId, editable, secondPanelMessage, layoutContainer, watcher, activity);
        isEditScreen = false;
    }

    public MobileProfileItem(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<MobileProfileItem> CREATOR = new Parcelable.Creator<MobileProfileItem>() {
        public MobileProfileItem createFromParcel(Parcel p) {
            return new MobileProfileItem(p);
        }

        public MobileProfileItem[] newArray(int s) {
            return new MobileProfileItem[s];
        }
    };

    @Override
    public void set(Profile profile) {
        super.set(profile);

        // Runs after super.set, so this text replaces what the base wrote. With
        // country_code_mandatory on, the number first passes through
        // SMSUtils.prettifyUSCanadianNumber.
        String mobile = fragment.getResources().getBoolean(R.bool.country_code_mandatory) ?
                SMSUtils.prettifyUSCanadianNumber(profile.mobile) : profile.mobile;
        if (!isEditScreen)
            profileValue.setText(mobile);
        else
            editText.setText(mobile) ;
    }

    @Override
    public String getFromProfile(Profile profile) {
        if (profile.mobile == null)
            return null;
        else
            if (profile.mobile.length() > maxLength){
                // A number longer than maxLength is cut, and the shorter value is written back
                // into the profile too.
                profile.mobile = profile.mobile.substring(0, maxLength);
            }
        return profile.mobile;
    }

    @Override
    public void setToProfile(Profile p) {
        // The trimmed field text is converted with SMSUtils.formatInputToUSCanadianNumber before
        // it is stored.
        p.mobile = SMSUtils.formatInputToUSCanadianNumber(getValue().trim());
    }

    @Override
    public void setEditText(ViewGroup layoutContainer, TextWatcher watcher, Fragment fragment, String secondPanelMessage) {
        super.setEditText(layoutContainer, watcher, fragment, secondPanelMessage);

        isEditScreen = true;
        // These run after the base call, so the resource minimum length and input type replace the
        // base values.
        minLength = fragment.getResources().getInteger(R.integer.phone_number_min_length);
        setInputType(fragment.getResources().getInteger(R.integer.mobile_input_type));

        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(fragment.getResources().getInteger(R.integer.mobile_max_length))};

        // for right-to-left layouts only digits may be entered
        if (UILayoutDirection.isRTL(mActivity)) {
            // Keeps the length filter at index 0 and adds the digit filter beside it. setFilters
            // then replaces any filters already on the field.
            filters = new InputFilter[]{filters[0], new DigitOnlyInputFilter()};
        }
        editText.setFilters(filters);
    }

    @Override
    public void logChange(){};

    @Override
    public void configureEditProfileItem(View editView, ImageView profileImage) {
        // With phone number collection enabled, a tap opens PNCCollectionFragment instead of
        // running the base behaviour.
        if (CrashAssistUtilsKt.isPhoneNumberCollectionEnabled(mActivity.crashConfigProvider.getConfigSynchronous())) {
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.showFragment("PNCCollectionFragment");
                }
            });
        } else {
            super.configureEditProfileItem(editView, profileImage);
        }
    }
}
