/*
 * Ties the views of the create_family_card_content layout to typed fields. inflate loads the
 * layout and hands its root to bind, which looks up the cancel image button and the family-more
 * button by ID. A binding is built only when both are found; otherwise bind throws and no instance
 * exists. Callers reach the views through the public fields and the root through getRoot.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the create_family_card_content layout: a LinearLayout root holding the views its screen reads.
 */
public final class CreateFamilyCardContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton imgButCancel;

    @NonNull
    public final Button butFamilyMore;

    /**
     * Private, so bind is the one way to get an instance, and only after every lookup has
     * succeeded.
     */
    private CreateFamilyCardContentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imgButCancel, @NonNull Button butFamilyMore) {
        this.rootView = rootView;
        this.imgButCancel = imgButCancel;
        this.butFamilyMore = butFamilyMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateFamilyCardContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateFamilyCardContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added afterwards, because inflating with attach set
        // would return the parent, while bind needs the layout's own root.
        View root = inflater.inflate(R.layout.create_family_card_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateFamilyCardContentBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in order and break out at the first null. id still holds that view's ID,
        // so the message names it by resource name, for example one ending in id/img_but_cancel.
        missingId: {
            id = R.id.img_but_cancel;
            ImageButton imgButCancel = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (imgButCancel == null) {
                break missingId;
            }

            id = R.id.but_family_more;
            Button butFamilyMore = (Button) ViewBindings.findChildViewById(rootView, id);
            if (butFamilyMore == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different root type fails here
            // with a ClassCastException.
            return new CreateFamilyCardContentBinding((LinearLayout) rootView, imgButCancel, butFamilyMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
