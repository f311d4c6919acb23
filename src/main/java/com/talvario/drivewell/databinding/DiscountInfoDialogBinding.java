/*
 * Ties the views of the discount_info_dialog layout to typed fields: a header, a description and a
 * cancel button. inflate creates the layout and passes its root to bind. bind finds the three
 * views by ID in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first ID that was not found.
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
 * Binding for the discount_info_dialog layout: a LinearLayout root holding the views its screen reads.
 */
public final class DiscountInfoDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogHeader;

    @NonNull
    public final TextView dialogDescription;

    @NonNull
    public final Button cancelButton;

    /**
     * Private, so an instance exists only after bind has found every view.
     */
    private DiscountInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogHeader, @NonNull TextView dialogDescription, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.dialogHeader = dialogHeader;
        this.dialogDescription = dialogDescription;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscountInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscountInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added when attachToParent is set, because bind needs
        // the dialog layout's root, not the parent.
        View root = inflater.inflate(R.layout.discount_info_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscountInfoDialogBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is header, description, button. id always holds the ID of the lookup in
        // progress, so the exception names exactly the one that failed.
        missingId: {
            id = R.id.dialog_header;
            TextView dialogHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogHeader == null) {
                break missingId;
            }

            id = R.id.dialog_description;
            TextView dialogDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogDescription == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            // A view with this ID that is not a Button fails the cast with a ClassCastException
            // rather than the missing-view exception.
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // Every lookup succeeded. The root is cast to LinearLayout, which the layout's root
            // must be.
            return new DiscountInfoDialogBinding((LinearLayout) rootView, dialogHeader, dialogDescription, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
