/*
 * Handles the mobile number field, showing US or Canadian numbers with or without their leading 1
 * and formatting typed input with the platform phone-number formatting watcher. set fills either
 * the edit field or the read-only value, getValue normalizes the typed text, and validity is
 * recomputed from that normalized text on each isValid call rather than read from the stored flag.
 * setToProfile decides whether input replaces the stored number, keeping an existing valid
 * US/Canadian number when the new input is not one. When phone number collection is enabled in the
 * crash-assist configuration, tapping the row opens a separate collection screen instead of the
 * generic edit screen.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.features.crashAssist.util.CrashAssistUtilsKt;
import com.talvario.drivewell.util.SMSUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;

public class USFormattedMobileProfileItem extends ProfileItem {

    public static final String TAG = "USFormattedMobile";

    public static final Parcelable.Creator<USFormattedMobileProfileItem> CREATOR = new Parcelable.Creator<USFormattedMobileProfileItem>() {

        @Override
        public USFormattedMobileProfileItem createFromParcel(Parcel in) {
           return new USFormattedMobileProfileItem(in);
        }

        @Override
        public USFormattedMobileProfileItem[] newArray(int size) {
            return new USFormattedMobileProfileItem[size];
        }
    };

    /**
     * frag is set only by the first constructor, after the base constructor has already run setup.
     */
    protected Fragment frag;
    protected Boolean isEditTextScreen;
    private TextWatcher watcher;

    public USFormattedMobileProfileItem(Fragment frag, @StringRes int headerId, @StringRes int hintId, boolean isEditable, String additionalMessage, ViewGroup containerLayout, TextWatcher watcher, DwApp app) {
        super(frag, headerId, hintId, isEditable, additionalMessage, containerLayout, watcher, app);

        this.frag = frag;
        this.isEditTextScreen = false;
    }

    public USFormattedMobileProfileItem(Parcel in) {
        super(in);
    }

    @Override
    public String getFromProfile(Profile profile) {
        return profile.mobile;
    }

    @Override
    public void logChange() {
        // no logging for this field
    }

    @Override
    public void set(Profile p) {
        // Unlike the base set, the original value is the raw profile number, possibly null, and a
        // null number leaves the views untouched.
        setChanged(false);
        setOriginalValue(p.mobile);
        if (p.mobile != null) {
            // Boolean.TRUE.equals also treats the null flag of a parcel-built item as false.
            if (Boolean.TRUE.equals(isEditTextScreen)) {
                // The formatting watcher is detached while the text is set in code so it does not
                // reformat the stored number, then reattached for user typing.
                editText.removeTextChangedListener(watcher);

                boolean showFullPhoneNumber = frag.getResources().getBoolean(R.bool.US_CA_phoneNumber);
                if (showFullPhoneNumber) {
                    // shows the number including the country code
                    editText.setText(p.mobile);

                } else {
                    // truncates 1 digit country code from beginning of phone number
                    showWithoutCountryCode(p);
                }

                editText.addTextChangedListener(watcher);

            } else {
                // no need to add the watcher as it's just a TextView
                if (p.mobile.length() > 10 && p.mobile.startsWith("1")) {
                    profileValue.setText(SMSUtils.prettifyUSCanadianNumber(p.mobile.substring(1)));
                } else {
                    profileValue.setText(p.mobile);
                }
            }
        }
    }

    @Override
    public void configureEditProfileItem(View v, ImageView edit) {
        // This runs during the base constructor's setup, so it can rely only on fields the base
        // constructor set first, such as mActivity; in this branch the edit icon stays visible
        // whatever isEditable is.
        if (CrashAssistUtilsKt.isPhoneNumberCollectionEnabled(mActivity.crashConfigProvider.getConfigSynchronous())) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.showFragment("PNCCollectionFragment");
                }
            });
        } else {
            super.configureEditProfileItem(v, edit);
        }
    }

    private void showWithoutCountryCode(Profile p) {
        if (p.mobile.length() > 10 && p.mobile.startsWith("1")) {
            String formattedMobileNumberStr = SMSUtils.prettifyUSCanadianNumber(p.mobile.substring(1));
            editText.setText(formattedMobileNumberStr);
        } else {
            editText.setText(p.mobile);
        }
    }

    /**
     * Input accepted as a US/Canadian number is converted to that format; anything else only has
     * separator characters stripped, keeping the digits and other dialable characters.
     */
    public String getValue() {
        String userInputStr = editText.getText().toString();
        String returnStr;
        // input would be empty or is for a US/Canadian mobile number
        // would be for a non-US/Canadian mobile number
        if (SMSUtils.isValidUSCanadianNumber(userInputStr)) {
            returnStr = SMSUtils.formatInputToUSCanadianNumber(userInputStr);
        } else {
            returnStr = PhoneNumberUtils.stripSeparators(userInputStr);
        }

        return returnStr;
    }

    /**
     * Ignores changed, minLength and maxLength, so an unchanged valid number counts as valid,
     * unlike in the base class.
     */
    public boolean validate(String value) {
        return validatePhoneNumber(value);
    }

    public boolean isValid() {
        return validate(getValue());
    }

    public boolean validatePhoneNumber(String number) {
        boolean valid = SMSUtils.isValidUSCanadianNumber(number);
        return valid;
    }

    @Override
    public void setEditText(final ViewGroup containerLayout, final TextWatcher watcher, final Fragment frag, String additionalMessage) {
        super.setEditText(containerLayout, watcher, frag, additionalMessage);

        this.isEditTextScreen = true;

        // Runs after super because super creates editText; the caller's watcher was added there,
        // and the formatting watcher is added alongside it and kept in the field so set can detach
        // it.
        int inputType = frag.getResources().getInteger(R.integer.US_CA_phoneNumberInputType);
        setInputType(inputType);

        this.watcher = new PhoneNumberFormattingTextWatcher();
        editText.addTextChangedListener(this.watcher);
    }

    @Override
    public void setToProfile(Profile p) {
        String origPhone = p.mobile;
        String newPhone = getValue();

        // Three cases: valid new input replaces the number; otherwise an existing valid
        // US/Canadian number is kept; otherwise the stored number is replaced with the normalized
        // input.
        if (SMSUtils.isValidUSCanadianNumber(newPhone)) {
            CLog.v(TAG, "Updating user mobile number with valid US/Canadian number from input");
            // origPhone would be either blank, US/Canadian or non-US/Canadian mobile number; newPhone would be a US/Canadian mobile number
            p.mobile = newPhone;

        } else if (SMSUtils.isValidUSCanadianNumber(origPhone)) {
            // origPhone would be a US/Canadian mobile number; newPhone would be neither a US/Canadian mobile number nor blank
            CLog.v(TAG, "Ignoring invalid user input for mobile number to avoid overwriting existing valid number");
        } else {
            // origPhone would be a non-US/Canadian mobile number; newPhone would also be neither a US/Canadian mobile number nor blank
            CLog.v(TAG, "Updating non-US/Canadian mobile number with non-US/Canadian mobile number from input");
            p.mobile = newPhone;
        }
    }
}
