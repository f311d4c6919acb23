/*
 * Binds the layout_invite_by_code layout's header, info and code text views and its share button
 * to final fields. Either inflate overload builds the tree and hands its root to bind, which also
 * accepts an existing root. bind checks the children in order and throws NullPointerException
 * naming the first missing id, so a returned binding holds all four views.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the layout_invite_by_code layout: a LinearLayout root holding the views its screen reads.
 */
public final class LayoutInviteByCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtInviteMembersHeader;

    @NonNull
    public final TextView txtInvitationInfo;

    /**
     * A TextView, so the cast in bind accepts a TextView or a subclass for id txt_invitation_code.
     */
    @NonNull
    public final TextView txtInvitationCode;

    /**
     * A Button, so the view with id but_share_send_code must be a Button or a subclass.
     */
    @NonNull
    public final Button butShareSendCode;

    private LayoutInviteByCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView txtInviteMembersHeader, @NonNull TextView txtInvitationInfo, @NonNull TextView txtInvitationCode, @NonNull Button butShareSendCode) {
        this.rootView = rootView;
        this.txtInviteMembersHeader = txtInviteMembersHeader;
        this.txtInvitationInfo = txtInvitationInfo;
        this.txtInvitationCode = txtInvitationCode;
        this.butShareSendCode = butShareSendCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInviteByCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInviteByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root because attachToRoot is false. The parent only provides layout
        // params here.
        View root = inflater.inflate(R.layout.layout_invite_by_code, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInviteByCodeBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block leaves id at the failed lookup, and the remaining lookups do not
        // run.
        missingId: {
            id = R.id.txt_invite_members_header;
            TextView txtInviteMembersHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInviteMembersHeader == null) {
                break missingId;
            }

            id = R.id.txt_invitation_info;
            TextView txtInvitationInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInvitationInfo == null) {
                break missingId;
            }

            id = R.id.txt_invitation_code;
            TextView txtInvitationCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInvitationCode == null) {
                break missingId;
            }

            id = R.id.but_share_send_code;
            // Found among the root's descendants. A non-Button view with this id throws
            // ClassCastException here.
            Button butShareSendCode = (Button) ViewBindings.findChildViewById(rootView, id);
            if (butShareSendCode == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the root is a LinearLayout.
            return new LayoutInviteByCodeBinding((LinearLayout) rootView, txtInviteMembersHeader, txtInvitationInfo, txtInvitationCode, butShareSendCode);
        }
        // Builds the message from the id's resource name, for example one ending in
        // id/txt_invitation_code.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
