/*
 * Connects the fragment_invite_member layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up the one required child by id and stores it as a
 * LayoutInviteByCodeBinding. An instance exists only after that lookup has succeeded, so callers
 * can read the field without a null check.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_invite_member layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentInviteMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutInviteByCodeBinding layoutInviteByCodeFullScreen;

    /**
     * The constructor is private, so instances come only from bind, after the lookup has checked
     * the child view.
     */
    private FragmentInviteMemberBinding(@NonNull LinearLayout rootView, @NonNull LayoutInviteByCodeBinding layoutInviteByCodeFullScreen) {
        this.rootView = rootView;
        this.layoutInviteByCodeFullScreen = layoutInviteByCodeFullScreen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build the root's layout
        // params from parent while the attach step stays under this method's control. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_invite_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteMemberBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_invite_by_code_full_screen;
            View layoutInviteByCodeFullScreenView = ViewBindings.findChildViewById(rootView, id);
            if (layoutInviteByCodeFullScreenView == null) {
                break missingId;
            }
            LayoutInviteByCodeBinding layoutInviteByCodeFullScreen = LayoutInviteByCodeBinding.bind(layoutInviteByCodeFullScreenView);

            // The root is cast to LinearLayout only after the lookup passes, so a missing child is
            // reported before a wrong root type could throw ClassCastException.
            return new FragmentInviteMemberBinding((LinearLayout) rootView, layoutInviteByCodeFullScreen);
        }
        // This line is reached only through a break, with id holding the lookup that failed;
        // getResourceName turns it into a readable entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
