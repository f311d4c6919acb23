/*
 * Binds the fragment_join_by_code layout. inflate creates the views, and bind fetches the
 * invitation-code EditText and the join Button by id, casting each one to its widget type. The
 * lookups run in field order, and the first one that finds nothing stops bind with an exception.
 * As a result, a returned binding always holds both views.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_join_by_code layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentJoinByCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editInvitationCode;

    @NonNull
    public final Button butJoinGroup;

    private FragmentJoinByCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText editInvitationCode, @NonNull Button butJoinGroup) {
        this.rootView = rootView;
        this.editInvitationCode = editInvitationCode;
        this.butJoinGroup = butJoinGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentJoinByCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJoinByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies the root's layout params here, because attachToRoot is false. The
        // root is added by hand only when attachToParent is true, and in that case parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_join_by_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentJoinByCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edit_invitation_code;
            EditText editInvitationCode = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editInvitationCode == null) {
                break missingId;
            }

            // id is reassigned before every lookup so that, after a break, it names the view that
            // was missing. For example, a layout that has the EditText but lacks the button leaves
            // id at R.id.but_join_group, and the message names that entry.
            id = R.id.but_join_group;
            Button butJoinGroup = (Button) ViewBindings.findChildViewById(rootView, id);
            if (butJoinGroup == null) {
                break missingId;
            }

            // The root cast to LinearLayout happens only here, after both lookups succeed, so a
            // missing child is reported ahead of any ClassCastException from the root.
            return new FragmentJoinByCodeBinding((LinearLayout) rootView, editInvitationCode, butJoinGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
