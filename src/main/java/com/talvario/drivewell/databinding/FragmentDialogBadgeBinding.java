/*
 * Binds a layout with a RelativeLayout root to nine required children. inflate builds the tree,
 * and bind looks up the nine ids in order, casting each view to its field's class. bind then
 * either returns a new instance or throws a NullPointerException naming the first missing id.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;

public final class FragmentDialogBadgeBinding {
    private final RelativeLayout rootView;

    /**
     * Declared as a plain View, so any view class under this id is accepted; bind checks only that
     * it exists.
     */
    public final View bottomLayout;

    /**
     * Non-null once bound. The binding sets no click listener, so closing behaviour is up to the
     * code that holds this binding.
     */
    public final Button closeButton;

    public final ImageView dialogBadgeImage;

    public final TextView messageDialog;

    public final LinearLayout screenshotArea;

    public final ImageView shareButton;

    public final RelativeLayout shareLayout;

    public final TextView summaryDialog;

    public final TextView title;

    /**
     * Private; bind is the only caller, and it passes only non-null references.
     */
    private FragmentDialogBadgeBinding(RelativeLayout rootView, View bottomLayout,
        Button closeButton, ImageView dialogBadgeImage, TextView messageDialog,
        LinearLayout screenshotArea, ImageView shareButton, RelativeLayout shareLayout,
        TextView summaryDialog, TextView title) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.closeButton = closeButton;
        this.dialogBadgeImage = dialogBadgeImage;
        this.messageDialog = messageDialog;
        this.screenshotArea = screenshotArea;
        this.shareButton = shareButton;
        this.shareLayout = shareLayout;
        this.summaryDialog = summaryDialog;
        this.title = title;
    }

    /**
     * Returns the same root as getRootRelativeLayout, as a plain View.
     */
    public View getRoot() {
        return getRootRelativeLayout();
    }

    public static FragmentDialogBadgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static FragmentDialogBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, which bind expects;
        // attaching is done by hand just after.
        View root = inflater.inflate(R.layout.fragment_dialog_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDialogBadgeBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id naming that view, skipping the
        // return inside it.
        missingId: {
            id = R.id.bottomLayout;
            // No cast on this lookup, so the only way it can fail is a null result.
            View bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.closeButton;
            Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.dialogBadgeImage;
            ImageView dialogBadgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dialogBadgeImage == null) {
                break missingId;
            }

            id = R.id.messageDialog;
            TextView messageDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageDialog == null) {
                break missingId;
            }

            id = R.id.screenshotArea;
            LinearLayout screenshotArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (screenshotArea == null) {
                break missingId;
            }

            id = R.id.shareButton;
            ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.shareLayout;
            // Typed as RelativeLayout, the same class as the root, but it is a separate view found
            // under its own id.
            RelativeLayout shareLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.summaryDialog;
            TextView summaryDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryDialog == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // nine children were found.
            return new FragmentDialogBadgeBinding((RelativeLayout) rootView, bottomLayout,
                closeButton, dialogBadgeImage, messageDialog, screenshotArea, shareButton,
                shareLayout, summaryDialog, title);
        }
        // Only reached through a break. For example, if summaryDialog is missing, id is
        // R.id.summaryDialog, and getResourceName turns it into the full resource name shown in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRootRelativeLayout() {
        return rootView;
    }
}
