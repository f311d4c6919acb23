/*
 * Builds one row of a profile screen for a single profile field and, on an edit screen, an
 * editable text field for it. A constructor inflates a read-only row into the given container via
 * setup, set copies the field out of a Profile into whichever view exists, and setEditText builds
 * the edit row instead. update compares the current text with the value recorded by set to derive
 * the changed and valid flags, and subclasses supply how the field is read from and written to a
 * Profile. Only the header id, editable flag and hint id travel through a Parcel, which is how an
 * editable row hands itself to the edit screen.
 */
package com.talvario.drivewell.app.profileItems;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

public abstract class ProfileItem implements Parcelable {

    protected View itemDivider;
    protected Fragment fragment;
    protected ViewGroup containerLayout;

    boolean changed;
    boolean valid = false;
    protected int minLength = 0;
    protected int maxLength = 50;
    int mHeaderResId;
    boolean isEditable = false;
    protected Boolean isEditScreen = false;
    protected DwApp mActivity;
    protected int hintResId;


    String originalValue;

    public TextView additionalInfoText;
    public EditText editText;
    protected TextView profileValue;

    /**
     * Fields are assigned before setup because setup, and any subclass override of
     * configureEditProfileItem it calls, reads isEditable and mActivity.
     */
    public ProfileItem(Fragment frag, @StringRes int headerId, @StringRes int hintId, boolean isEditable, String additionalMessage, ViewGroup containerLayout, TextWatcher watcher, DwApp activity) {
        this.changed = false;
        this.mActivity = activity;
        this.mHeaderResId = headerId;
        this.isEditable = isEditable;
        this.hintResId = hintId;
        this.fragment = frag;
        this.containerLayout = containerLayout;

        setup(frag, headerId, hintId, isEditable, additionalMessage, containerLayout, watcher);
    }

    /**
     * Reads the ints in the same order writeToParcel writes them. fragment and containerLayout are
     * still null at this point, so setup returns at once and no views exist until setEditText is
     * called.
     */
    public ProfileItem(Parcel in) {
        this.changed = false;
        this.mHeaderResId = in.readInt();
        this.isEditable = (in.readInt() != 0);  // must be 0 or 1. Otherwise, this conversion fails
        this.hintResId = in.readInt();

        setup(fragment, mHeaderResId, hintResId, isEditable, null, containerLayout, null);
    }

    /**
     * Records the value as originalValue so update can later detect edits; a null field is stored
     * as the empty string, so an empty field left empty does not count as a change.
     */
    @CallSuper
    public void set(Profile profile) {
        this.setChanged(false);
        String value = getFromProfile(profile);
        if (value == null) {
            value = "";    // only show/return null as "", otherwise show "null" in the UI
        }
        this.setOriginalValue(value);
        // editText exists only once setEditText has run; otherwise the read-only row's value view
        // is used.
        if (editText != null) {
            editText.setText(value);
        } else {
            profileValue.setText(value);
        }
    }

    abstract public String getFromProfile(Profile profile);

    public void setup(Fragment frag, @StringRes int headerId, @StringRes int hintId, boolean isEditable, String additionalMessage, ViewGroup containerLayout, TextWatcher watcher) {
        // Returns without building anything when there is no attached activity or container, which
        // leaves profileValue and itemDivider null.
        if (frag == null || frag.getActivity() == null || containerLayout == null) {
            return;
        }

        View item_profile;
        LayoutInflater inflater = frag.getActivity().getLayoutInflater();

        // Inflated with attachToRoot false and added explicitly, then a divider is appended after
        // it, so each item adds two children to the container in that order.
        item_profile = inflater.inflate(R.layout.item_profile, containerLayout, false);
        containerLayout.addView(item_profile);

        TextView header = (TextView) item_profile.findViewById(R.id.header);
        header.setText(headerId);

        profileValue = (TextView) item_profile.findViewById(R.id.tv_profileItem_value);


        this.itemDivider = inflater.inflate(R.layout.item_divider, containerLayout, false);
        containerLayout.addView(this.itemDivider);

        ImageView edit = (ImageView) item_profile.findViewById(R.id.edit);

        View rootItem = item_profile.findViewById(R.id.item_profile);
        configureEditProfileItem(rootItem, edit);

    }

    /**
     * Read-only items get padding where the hidden edit icon was; editable items put themselves in
     * a Bundle as a Parcelable so the edit fragment can rebuild them from the three parcelled
     * values.
     */
    public void configureEditProfileItem(View v, ImageView edit) {
        if (!isEditable) {
            profileValue.setPadding(0, 0, 16, 0);
            edit.setVisibility(View.GONE);
        }

        else {
            final Bundle b = new Bundle();
            b.putParcelable("EDIT_PROFILE_ITEM_SELECTED", this);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mActivity.showFragment("EditProfileFragment", b);
                }
            });
        }
    }

    /**
     * Builds the edit row; the length filter uses maxLength as it stands now, so subclasses that
     * change maxLength call setMaxLength after this.
     */
    public void setEditText(ViewGroup containerLayout, TextWatcher watcher, Fragment frag, String additionalMessage) {
        isEditScreen = true;

        View item_profile;
        LayoutInflater inflater = frag.getActivity().getLayoutInflater();
        item_profile = inflater.inflate(R.layout.item_edit_profile, containerLayout, false);
        containerLayout.addView(item_profile);

        editText = item_profile.findViewById(R.id.editTextField);
        editText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLength) });

        // used to make the whole line hot, not just the editText
        ViewGroup item_profile_edittext = item_profile.findViewById(R.id.item_profile_edittext);
        TextView header = (TextView) item_profile.findViewById(R.id.headerText);
        header.setText(getHeaderResourceId());
        header.setTypeface(header.getTypeface(), Typeface.BOLD);

        additionalInfoText = (TextView)item_profile.findViewById(R.id.additionalInfo);
        if (additionalMessage != null ) {
            additionalInfoText.setText(additionalMessage);
        } else {
            additionalInfoText.setVisibility(View.GONE);
        }

        // TYPE_NULL requests no keyboard input type, so a non-editable item is shown on the edit
        // screen without being set up for typing.
        if (!isEditable) {
            editText.setInputType(InputType.TYPE_NULL);
        }

        if (hintResId != 0) {
            editText.setHint(hintResId);
        }

        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }

        // When the field loses focus, leading and trailing whitespace is trimmed; the text is only
        // reset when trimming changes it, so the text watchers are not fired for nothing.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // ignore focus changes once the fragment is no longer added
                if (!frag.isAdded()) {
                    return;
                }
                if (!hasFocus) {
                    String text = editText.getText().toString();
                    if (!text.equals(text.trim())) {
                        editText.setText(text.trim());
                    }
                }
            }
        });

        item_profile_edittext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.requestFocus();
            }
        });
    }

    public ProfileItem setInputType(int resId) {
        editText.setInputType(resId);
        return this;
    }

    // Use only when maxLength != value set in constructor
    public ProfileItem setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        editText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLength) });
        return this;
    }

    /**
     * A null or whitespace-only message hides the info line instead of showing blank space.
     */
    public ProfileItem setAdditionalMessage(String message) {
        if (message != null && message.trim().length() > 0 ) {
            this.additionalInfoText.setText(message);
            this.additionalInfoText.setVisibility(View.VISIBLE);
        } else {
            this.additionalInfoText.setVisibility(View.GONE);
        }
        return this;
    }

    public void setChanged(boolean bool) {
        this.changed = bool;
    }

    public void setOriginalValue(String s) {
        this.originalValue = s;
    }

    public String getOriginalValue() {
        return this.originalValue;
    }

    public void setValid(boolean bool) {
        this.valid = bool;
    }

    public void setDirectValueFromRestore(String text) {
        this.editText.setText(text);
    }

    public String getValue() {
        return this.editText.getText().toString();
    }

    /**
     * Example: originalValue "abc" and text "abc " gives changed true; originalValue null and
     * empty text gives changed false. valid is then recomputed using the new changed flag.
     */
    public void update() {
        String nv = getValue();
        if (nv == null) {
            this.valid = false;
            return;
        }

        if (originalValue == null && nv.length() == 0) {
            changed = false;
        } else {
            changed = !nv.equals(originalValue);
        }

        this.valid = validate(nv);
    }

    /**
     * A value passes only if its trimmed length is at least minLength, its raw length is at most
     * maxLength and it differs from the original, so an untouched field is never valid. With the
     * defaults, "  ab " passes the length checks (2 >= 0 and 5 <= 50).
     */
    public boolean validate(String value) {
        this.valid = value.trim().length() >= minLength && value.length() <= maxLength && changed;
        return valid;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isValid() {
        return valid;
    }

    public int getHeaderResourceId() {
        return this.mHeaderResId;
    }

    public abstract void setToProfile(Profile p);

    public abstract void logChange();

    /**
     * Calls the subclass hook only when the last update found a change.
     */
    public void logChangeIfNecessary() {
        if (this.changed) logChange();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order here must match the Parcel constructor; the flag is written as 1 or 0 because the
        // reader tests for non-zero.
        out.writeInt(mHeaderResId);
        out.writeInt(isEditable ? 1 : 0);
        out.writeInt(hintResId);
    }

    public void removeItemDivider() {
        // The null check covers items whose setup returned early.
        if (this.itemDivider != null) {
            this.itemDivider.setVisibility(View.GONE);
        }
    }
}
