/*
 * Maps the zip code field, storing an empty entry as null and accepting only a five-digit code or
 * the five-plus-four form.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

import java.util.regex.Pattern;

public class ZipCodeProfileItem extends ProfileItem {

    public static final Parcelable.Creator<ZipCodeProfileItem> CREATOR = new Parcelable.Creator<ZipCodeProfileItem>() {

        @Override
        public ZipCodeProfileItem createFromParcel(Parcel in) {
           return new ZipCodeProfileItem(in);
        }

        @Override
        public ZipCodeProfileItem[] newArray(int size) {
            return new ZipCodeProfileItem[size];
        }
    };

    public ZipCodeProfileItem(Fragment frag, @StringRes int headerId, @StringRes int hintId, boolean isEditable, String additionalMessage, ViewGroup containerLayout, TextWatcher watcher, DwApp app) {
        super(frag, headerId, hintId, isEditable, additionalMessage, containerLayout, watcher, app);
    }

    public ZipCodeProfileItem(Parcel in) {
        super(in);
    }

    @Override
    public String getFromProfile(Profile profile) {
        return profile.zip;
    }

    @Override
    public void setToProfile(Profile p) {
        // An empty field clears the zip rather than storing an empty string.
        if (getValue().isEmpty()) {
            p.zip = null;
        } else {
            p.zip = getValue();
        }
    }

    @Override
    public void logChange() {
        // no logging for this field
    }

    /**
     * Unlike the base, this ignores changed, minLength and maxLength. Examples: "12345" and
     * "12345-6789" match, "1234" and "12345-678" do not, and null or empty input returns false
     * before the pattern is used.
     */
    public boolean validate(String zipCode) {
        if (TextUtils.isEmpty(zipCode)) {
            return false;
        }
        String ZIP_CODE_PATTERN = "^\\d{5}(-\\d{4})?$";
        Pattern ruleZipcodePattern = Pattern.compile(ZIP_CODE_PATTERN);

        return ruleZipcodePattern.matcher(zipCode).matches();
    }


    // overridden to use the zip code length and input type from the resources
    public void setEditText(final ViewGroup containerLayout, final TextWatcher watcher, final Fragment frag, String additionalMessage) {
        super.setEditText(containerLayout, watcher, frag, additionalMessage);

        // Applied after super because super creates the editText; the resource maxLength replaces
        // the default 50 and the input type is taken from resources as well.
        maxLength = frag.getResources().getInteger(R.integer.zipCode_max_length);
        setMaxLength(maxLength);
        int inputType = frag.getResources().getInteger(R.integer.zipCode_inputType);
        setInputType(inputType);
    }
}
