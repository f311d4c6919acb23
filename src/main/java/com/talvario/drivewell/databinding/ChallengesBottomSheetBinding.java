/*
 * Binds the challenges_bottom_sheet layout, whose ConstraintLayout root must contain a body
 * TextView, two ImageViews and a title TextView. Both inflate overloads end in bind. bind looks
 * the four views up one after another and either returns an instance holding them or throws,
 * naming the first id it did not find.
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

public final class ChallengesBottomSheetBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView body;

    @NonNull
    public final ImageView imgDismiss;

    @NonNull
    public final ImageView imgPopup;

    @NonNull
    public final TextView txtPopupTitle;

    @NonNull
    public static ChallengesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ChallengesBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Here the inflater only uses parent for layout parameters. Attaching is done separately,
        // so the returned view is always this layout's root.
        View root = inflater.inflate(R.layout.challenges_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    private ChallengesBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
            @NonNull ImageView imgDismiss, @NonNull ImageView imgPopup, @NonNull TextView txtPopupTitle) {
        this.rootView = rootView;
        this.body = body;
        this.imgDismiss = imgDismiss;
        this.imgPopup = imgPopup;
        this.txtPopupTitle = txtPopupTitle;
    }

    @NonNull
    public static ChallengesBottomSheetBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so when the chain stops early the value left
        // here belongs to the view that was not found.
        int id;
        missingId: {
            id = R.id.body;
            // findChildViewById searches inside rootView, not rootView itself. A found view of
            // another class makes this cast throw ClassCastException instead of reaching the throw
            // below.
            TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (body != null) {
                id = R.id.img_dismiss;
                ImageView imgDismiss = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgDismiss != null) {
                    id = R.id.img_popup;
                    ImageView imgPopup = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgPopup != null) {
                        id = R.id.txt_popup_title;
                        TextView txtPopupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtPopupTitle != null) {
                            // Reached only when all four views are present. rootView must be a
                            // ConstraintLayout for this cast to succeed.
                            return new ChallengesBottomSheetBinding((ConstraintLayout) rootView, body, imgDismiss,
                                    imgPopup, txtPopupTitle);
                        }
                    }
                }
            }
        }
        // Example: if body is present but img_dismiss is absent, the message reports img_dismiss.
        // This holds even if img_popup and txt_popup_title are absent too, because the chain stops
        // at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
