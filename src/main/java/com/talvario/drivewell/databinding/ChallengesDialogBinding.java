/*
 * Binds the challenges_dialog layout, a LinearLayout root holding two ImageViews and a title
 * TextView. inflate creates the tree and passes it to bind. bind can also wrap a tree inflated
 * elsewhere, as long as its root is a LinearLayout and the tree contains all three ids.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.drivewell.R;

public final class ChallengesDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgDismiss;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView txtPopupTitle;

    @NonNull
    public static ChallengesDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        // Returns the same object as getRootView, typed as View.
        return getRootView();
    }

    @NonNull
    public static ChallengesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.challenges_dialog, parent, false);
        if (attachToParent) {
            // parent must not be null on this branch.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ChallengesDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDismiss,
            @NonNull ImageView logo, @NonNull TextView txtPopupTitle) {
        this.rootView = rootView;
        this.imgDismiss = imgDismiss;
        this.logo = logo;
        this.txtPopupTitle = txtPopupTitle;
    }

    @NonNull
    public static ChallengesDialogBinding bind(@NonNull View rootView) {
        int id;
        // The label only marks the lookup scope. Every failed check falls out of it to the throw
        // below.
        missingId: {
            id = R.id.img_dismiss;
            ImageView imgDismiss = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgDismiss != null) {
                id = R.id.logo;
                ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (logo != null) {
                    id = R.id.txt_popup_title;
                    TextView txtPopupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtPopupTitle != null) {
                        // Reached only when all three views are found. The cast requires a
                        // LinearLayout root.
                        return new ChallengesDialogBinding((LinearLayout) rootView, imgDismiss, logo,
                                txtPopupTitle);
                    }
                }
            }
        }
        // getResourceName turns the int id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
