/*
 * Wraps an inflated view_family_card_content layout: a FrameLayout root with a leanback
 * HorizontalGridView and a plain View, both required. The two inflate overloads share one path:
 * inflate detached, attach on request, then bind. bind looks up the grid first and the overlay
 * view second, and either builds the binding or throws a NullPointerException naming whichever
 * lookup failed first.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the view_family_card_content layout: a FrameLayout root holding the views its screen reads.
 */
public final class ViewFamilyCardContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HorizontalGridView hrzgFamilyIcons;

    @NonNull
    public final View hrzgFamilyIconsTransparentView;

    private ViewFamilyCardContentBinding(@NonNull FrameLayout rootView, @NonNull HorizontalGridView hrzgFamilyIcons, @NonNull View hrzgFamilyIconsTransparentView) {
        this.rootView = rootView;
        this.hrzgFamilyIcons = hrzgFamilyIcons;
        this.hrzgFamilyIconsTransparentView = hrzgFamilyIconsTransparentView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFamilyCardContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFamilyCardContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below rather than by inflate, so the returned view is the
        // FrameLayout root, not the parent.
        View root = inflater.inflate(R.layout.view_family_card_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFamilyCardContentBinding bind(@NonNull View rootView) {
        int id;
        // If hrzg_family_icons is missing, id keeps that value at the break and the transparent
        // view is never looked up.
        missingId: {
            id = R.id.hrzg_family_icons;
            HorizontalGridView hrzgFamilyIcons = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
            if (hrzgFamilyIcons == null) {
                break missingId;
            }

            id = R.id.hrzg_family_icons_transparent_view;
            // Typed as View, so a view of any type with this id is accepted.
            View hrzgFamilyIconsTransparentView = (View) ViewBindings.findChildViewById(rootView, id);
            if (hrzgFamilyIconsTransparentView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root isn't a FrameLayout.
            return new ViewFamilyCardContentBinding((FrameLayout) rootView, hrzgFamilyIcons, hrzgFamilyIconsTransparentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
