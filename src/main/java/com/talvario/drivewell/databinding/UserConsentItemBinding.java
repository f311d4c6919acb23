/*
 * Wraps the user_consent_item layout: a title, a RadioGroup, and separate accept and reject
 * RadioButtons. inflate creates the tree and passes its root to bind. bind finds the four children
 * by id in order and returns a binding only if all exist, throwing with the first missing id
 * otherwise. The buttons are found by searching from the root, not from the group, so each button
 * field refers to whichever view carries that id anywhere under the root.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the user_consent_item layout: a LinearLayout root holding the views its screen reads.
 */
public final class UserConsentItemBinding implements ViewBinding {
    /**
     * Same view bind received; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView userConsentTitle;

    @NonNull
    public final RadioGroup userConsentRadioGroup;

    /**
     * Held alongside the group, so callers can read or set this button directly without searching
     * the RadioGroup.
     */
    @NonNull
    public final RadioButton userConsentAccept;

    @NonNull
    public final RadioButton userConsentReject;

    private UserConsentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView userConsentTitle, @NonNull RadioGroup userConsentRadioGroup, @NonNull RadioButton userConsentAccept, @NonNull RadioButton userConsentReject) {
        this.rootView = rootView;
        this.userConsentTitle = userConsentTitle;
        this.userConsentRadioGroup = userConsentRadioGroup;
        this.userConsentAccept = userConsentAccept;
        this.userConsentReject = userConsentReject;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent layout params.
     */
    @NonNull
    public static UserConsentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so bind sees the layout root; a true attachToParent adds it to
     * the parent afterwards.
     */
    @NonNull
    public static UserConsentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_consent_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout that contains all four ids.
     */
    @NonNull
    public static UserConsentItemBinding bind(@NonNull View rootView) {
        int id;
        // The group is looked up before its buttons. If the group is missing, the break carries
        // R.id.user_consent_radio_group and neither button is searched.
        missingId: {
            id = R.id.user_consent_title;
            TextView userConsentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userConsentTitle == null) {
                break missingId;
            }

            id = R.id.user_consent_radio_group;
            RadioGroup userConsentRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (userConsentRadioGroup == null) {
                break missingId;
            }

            id = R.id.user_consent_accept;
            RadioButton userConsentAccept = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (userConsentAccept == null) {
                break missingId;
            }

            id = R.id.user_consent_reject;
            RadioButton userConsentReject = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (userConsentReject == null) {
                break missingId;
            }

            // All four views were found, so every field is non-null.
            return new UserConsentItemBinding((LinearLayout) rootView, userConsentTitle, userConsentRadioGroup, userConsentAccept, userConsentReject);
        }
        // Names the id that was missing, using the resource name in place of the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
