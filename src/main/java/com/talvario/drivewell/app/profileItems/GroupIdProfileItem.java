/*
 * Edits and shows the profile's group id as one profile row built on ProfileItem. Reading caps the
 * stored id at maxLength, and writing stores the trimmed field text. The Parcelable CREATOR
 * rebuilds the item through the parcel constructor.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

public class GroupIdProfileItem extends ProfileItem {
    public static final String TAG = GroupIdProfileItem.class.getSimpleName();

    public static final Parcelable.Creator<GroupIdProfileItem> CREATOR = new Parcelable.Creator<GroupIdProfileItem>() {
        public GroupIdProfileItem createFromParcel(Parcel p) {
            return new GroupIdProfileItem(p);
        }

        public GroupIdProfileItem[] newArray(int s) {
            return new GroupIdProfileItem[s];
        }
    };

    public GroupIdProfileItem(Fragment fragment, int headerTextResourceId, int hintResourceId, boolean editable, String additionalInfoText, ViewGroup layoutContainer, TextWatcher watcher, DwApp activity) {
        super(fragment, headerTextResourceId, hintResourceId, editable, additionalInfoText, layoutContainer, watcher, activity);
    }

    public GroupIdProfileItem(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void setEditText(ViewGroup layoutContainer, TextWatcher watcher, Fragment fragment, String secondPanelMessage) {
        super.setEditText(layoutContainer, watcher, fragment, secondPanelMessage);
        // Set after the base call, so this minimum of 0 and the resource's input type replace
        // whatever the base configured.
        minLength = 0;
        setInputType(fragment.getResources().getInteger(R.integer.group_id_input_type));
    }

    @Override
    public String getFromProfile(Profile profile) {
        // A null id stays null, and a longer id is cut and written back into the profile. For
        // example, maxLength 8 and "ABCDEFGHIJ" leave "ABCDEFGH" in both the profile and the
        // result.
        if (profile.groupId == null)
            return null;
        else
            if (profile.groupId.length() > maxLength){
                profile.groupId = profile.groupId.substring(0, maxLength);
            }
        return profile.groupId;
    }

    @Override
    public void setToProfile(Profile p) {
        // Trims surrounding spaces before storing, so "  G42 " is saved as "G42".
        p.groupId = getValue().trim();
    }

    @Override
    public void logChange(){};

}
