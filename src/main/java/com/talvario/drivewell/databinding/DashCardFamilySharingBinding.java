/*
 * Ties the views of the dash_card_family_sharing layout to typed fields: a title, a progress bar,
 * a content frame, a navigation arrow and an inner LinearLayout. inflate creates the layout and
 * passes its root to bind, which finds each view by ID in a fixed order. A binding is built only
 * when all five are found; otherwise bind throws and names the first missing ID. The constructor
 * is private, so every instance comes from bind and holds non-null views.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the dash_card_family_sharing layout: a LinearLayout root holding the views its screen reads.
 */
public final class DashCardFamilySharingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtFamilyCardTitle;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final FrameLayout frmFamilyCardContent;

    @NonNull
    public final ImageView navigateArrow;

    @NonNull
    public final LinearLayout dashCardFamilyParentLayout;

    private DashCardFamilySharingBinding(@NonNull LinearLayout rootView, @NonNull TextView txtFamilyCardTitle, @NonNull ProgressBar loadingProgressBar, @NonNull FrameLayout frmFamilyCardContent, @NonNull ImageView navigateArrow, @NonNull LinearLayout dashCardFamilyParentLayout) {
        this.rootView = rootView;
        this.txtFamilyCardTitle = txtFamilyCardTitle;
        this.loadingProgressBar = loadingProgressBar;
        this.frmFamilyCardContent = frmFamilyCardContent;
        this.navigateArrow = navigateArrow;
        this.dashCardFamilyParentLayout = dashCardFamilyParentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashCardFamilySharingBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToParent is false, so the root is made detached and without
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashCardFamilySharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so the value given to bind is the layout's own
        // root and not the parent.
        View root = inflater.inflate(R.layout.dash_card_family_sharing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashCardFamilySharingBinding bind(@NonNull View rootView) {
        int id;
        // IDs are looked up in field order and the block stops at the first null. If the title and
        // progress bar are found but the content frame is not, id holds frm_family_card_content
        // and the later lookups never run.
        missingId: {
            id = R.id.txt_family_card_title;
            TextView txtFamilyCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtFamilyCardTitle == null) {
                break missingId;
            }

            id = R.id.loading_progress_bar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.frm_family_card_content;
            FrameLayout frmFamilyCardContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frmFamilyCardContent == null) {
                break missingId;
            }

            id = R.id.navigate_arrow;
            ImageView navigateArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (navigateArrow == null) {
                break missingId;
            }

            // Looked up among the root's children, so this is a LinearLayout below the root, not
            // the root itself.
            id = R.id.dash_card_family_parent_layout;
            LinearLayout dashCardFamilyParentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dashCardFamilyParentLayout == null) {
                break missingId;
            }

            return new DashCardFamilySharingBinding((LinearLayout) rootView, txtFamilyCardTitle, loadingProgressBar, frmFamilyCardContent, navigateArrow, dashCardFamilyParentLayout);
        }
        // Turns the held ID into its package:type/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
