/*
 * Holds typed references to the views of the challenges_achievement_popup layout: a
 * ConstraintLayout root with two ImageViews and three TextViews. A caller either inflates the
 * layout, which hands the new tree to bind, or calls bind on a tree it already has. bind finds
 * each required child by id and builds an instance only when all five are present, so a binding
 * never holds a null view. Every field is final, so the references cannot change once the instance
 * exists.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvario.drivewell.R;

public final class ChallengesAchievementPopupBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgDismiss;

    @NonNull
    public final ImageView imgPopupBadge;

    @NonNull
    public final TextView txtPopupMessage1;

    @NonNull
    public final TextView txtPopupMessage3;

    @NonNull
    public final TextView txtPopupTitle;

    @NonNull
    public static ChallengesAchievementPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ChallengesAchievementPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than parent, and
        // bind needs that root. parent still supplies layout parameters, and attaching happens on
        // the next lines only if it is requested.
        View root = inflater.inflate(R.layout.challenges_achievement_popup, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    private ChallengesAchievementPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDismiss,
            @NonNull ImageView imgPopupBadge, @NonNull TextView txtPopupMessage1,
            @NonNull TextView txtPopupMessage3, @NonNull TextView txtPopupTitle) {
        this.rootView = rootView;
        this.imgDismiss = imgDismiss;
        this.imgPopupBadge = imgPopupBadge;
        this.txtPopupMessage1 = txtPopupMessage1;
        this.txtPopupMessage3 = txtPopupMessage3;
        this.txtPopupTitle = txtPopupTitle;
    }

    @NonNull
    public static ChallengesAchievementPopupBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a failed check it still holds the id of the first view
        // that was not found.
        int id;
        missingId: {
            id = R.id.img_dismiss;
            ImageView imgDismiss = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgDismiss != null) {
                id = R.id.img_popup_badge;
                ImageView imgPopupBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgPopupBadge != null) {
                    id = R.id.txt_popup_message1;
                    TextView txtPopupMessage1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtPopupMessage1 != null) {
                        id = R.id.txt_popup_message3;
                        TextView txtPopupMessage3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtPopupMessage3 != null) {
                            id = R.id.txt_popup_title;
                            TextView txtPopupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (txtPopupTitle != null) {
                                // Reached only when all five lookups succeed. The cast throws
                                // ClassCastException if the view passed in is not a
                                // ConstraintLayout.
                                return new ChallengesAchievementPopupBinding((ConstraintLayout) rootView, imgDismiss,
                                        imgPopupBadge, txtPopupMessage1, txtPopupMessage3, txtPopupTitle);
                            }
                        }
                    }
                }
            }
        }
        // Example: if img_dismiss and img_popup_badge are found but txt_popup_message1 is not, id
        // still holds R.id.txt_popup_message1, and the message ends with a resource name ending in
        // id/txt_popup_message1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
