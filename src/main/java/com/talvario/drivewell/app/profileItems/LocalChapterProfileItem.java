/*
 * Shows the profile's group id as a local chapter row that can be displayed but not edited or
 * saved. It reuses the base edit field and then turns it into a tap target that only shows a
 * toast. Its setToProfile leaves the profile untouched.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

public class LocalChapterProfileItem extends ProfileItem {
    public static final String TAG = LocalChapterProfileItem.class.getSimpleName();

    public LocalChapterProfileItem(Fragment fragment, int headerTextResourceId, int hintResourceId, boolean editable, String secondPanelMessage, ViewGroup layoutContainer, TextWatcher watcher, DwApp activity) {
        super(fragment, headerTextResourceId, hintResourceId, editable, secondPanelMessage, layoutContainer, watcher, activity);
    }

    @Override
    public void setEditText(ViewGroup layoutContainer, TextWatcher watcher, final Fragment fragment, String secondPanelMessage) {
        super.setEditText(layoutContainer, watcher, fragment, secondPanelMessage);

        // The base setEditText has just created editText and set isEditScreen, so the edit screen's field cannot be
        // typed into. A tap only shows the group_id_mandatory_field toast.
        if (isEditScreen){
            editText.setKeyListener(null);
            editText.setFocusable(false);
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DwApp) fragment.getActivity()).toast(TAG, fragment.getResources().getString(R.string.group_id_mandatory_field) ,Toast.LENGTH_SHORT);
                }
            });
        }
    }

    public LocalChapterProfileItem(Parcel parcel) {
        super(parcel);
    }

    /**
     * Rebuilds each item through the parcel constructor, as Parcelable requires.
     */
    public static final Parcelable.Creator<LocalChapterProfileItem> CREATOR = new Parcelable.Creator<LocalChapterProfileItem>() {
        public LocalChapterProfileItem createFromParcel(Parcel p) {
            return new LocalChapterProfileItem(p);
        }

        public LocalChapterProfileItem[] newArray(int s) {
            return new LocalChapterProfileItem[s];
        }
    };

    @Override
    public String getFromProfile(Profile profile) {
        // Returns the id exactly as stored. Unlike the group id row, there is no maxLength cut and
        // no write back to the profile.
        if (profile.groupId == null)
            return null;
        else
            return profile.groupId;
    }

    @Override
    public void setToProfile(Profile p) {
    }

    @Override
    public void logChange(){};

}
