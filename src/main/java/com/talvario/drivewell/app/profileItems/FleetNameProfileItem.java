/*
 * Profile field that shows the fleet name read from the profile's raw JSON body, under a key taken
 * from resources. setToProfile and logChange are empty, so the value is never written back.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;

import org.json.JSONObject;

public class FleetNameProfileItem extends ProfileItem {
    public FleetNameProfileItem(Fragment f, int labelId, int hintId, boolean required, String helperText,
                                ViewGroup parentView, TextWatcher textWatcher, DwApp app) {
        super(f, labelId, hintId, required, helperText, parentView, textWatcher, app);
    }

    public FleetNameProfileItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<FleetNameProfileItem> CREATOR = new Parcelable.Creator<FleetNameProfileItem>() {
        public FleetNameProfileItem createFromParcel(Parcel in) {
            return new FleetNameProfileItem(in);
        }

        public FleetNameProfileItem[] newArray(int size) {
            return new FleetNameProfileItem[size];
        }
    };

    @Override
    public String getFromProfile(Profile profile) {
        // Any failure leaves this empty string as the result, whether the rawBody is missing or
        // malformed or the key is absent; getString throws a JSONException for a missing key, and
        // the catch logs it.
        String value = "";

        String key = fragment.getResources().getString(R.string.fleet_name_key_in_profile_rawbody);

        // try to get fleet name
        try {
            JSONObject body = new JSONObject(profile.rawBody);
            value = body.getString(key);
        } catch (Exception e) {
            CLog.e("ProfileFleetNameItem", "Unable to deserialize the profile rawBody", e);
        }

        return value;
    }

    @Override
    public void setToProfile(Profile profile) {

    }

    @Override
    public void logChange() {

    }
}
