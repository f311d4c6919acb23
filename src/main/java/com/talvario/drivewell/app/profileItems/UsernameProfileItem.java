/*
 * Maps the username field, trimming it when saved and taking its length limits from resources once
 * the edit row exists.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

public class UsernameProfileItem extends ProfileItem {

    public static final Parcelable.Creator<UsernameProfileItem> CREATOR = new Parcelable.Creator<UsernameProfileItem>() {

        @Override
        public UsernameProfileItem createFromParcel(Parcel in) {
           return new UsernameProfileItem(in);
        }

        @Override
        public UsernameProfileItem[] newArray(int size) {
            return new UsernameProfileItem[size];
        }
    };

    public UsernameProfileItem(Fragment frag, @StringRes int headerId, @StringRes int hintId, boolean isEditable, String additionalMessage, ViewGroup containerLayout, TextWatcher watcher, DwApp app) {
        super(frag, headerId, hintId, isEditable, additionalMessage, containerLayout, watcher, app);
    }

    public UsernameProfileItem(Parcel in) {
        super(in);
    }

    @Override
    public String getFromProfile(Profile profile) {
        if (profile.username == null) {
            return null;
        }

        // Truncates the username in the Profile itself, not just the displayed copy; before
        // setEditText this uses the default maxLength of 50, so a 60-character name is cut to its
        // first 50.
        if (profile.username.length() > maxLength) {
            profile.username = profile.username.substring(0, maxLength);
        }

        return profile.username;
    }

    @Override
    public void setToProfile(Profile p) {
        // Trimmed on save, matching validate, which measures minLength on the trimmed text.
        p.username = getValue().trim();
    }

    @Override
    public void logChange() {
        // no logging for this field
    }

    // overridden to use the username length limits from the resources
    public void setEditText(final ViewGroup containerLayout, final TextWatcher watcher, final Fragment frag, String additionalMessage) {
        super.setEditText(containerLayout, watcher, frag, additionalMessage);

        // Both limits are read after super so setMaxLength can apply the new maxLength to the
        // editText that super created; base validation then checks against both.
        minLength = frag.getResources().getInteger(R.integer.username_min_length);
        maxLength = frag.getResources().getInteger(R.integer.username_max_length);
        setMaxLength(maxLength);
    }
}
