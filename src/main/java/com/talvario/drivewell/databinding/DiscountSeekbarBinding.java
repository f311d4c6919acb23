/*
 * Ties the views of the discount_seekbar layout to typed fields: a container, a CmtSeekBar, an
 * image and a description. bind is called directly by callers and also by DiscountAboutItemBinding
 * on an included view. In both cases it finds the four views by ID in order and builds the binding
 * only when all exist. A missing view makes bind throw a NullPointerException naming its ID.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;
import com.talvario.drivewell.features.discount.ui.common.CmtSeekBar;

/**
 * Binding for the discount_seekbar layout: a LinearLayout root holding the views its screen reads.
 */
public final class DiscountSeekbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout seekbarContainer;

    /**
     * Typed as the app's CmtSeekBar, so the view under cmt_seekbar must be that class.
     */
    @NonNull
    public final CmtSeekBar cmtSeekbar;

    @NonNull
    public final ImageView seekbarImg;

    @NonNull
    public final TextView description;

    /**
     * Private: instances come only from bind.
     */
    private DiscountSeekbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout seekbarContainer, @NonNull CmtSeekBar cmtSeekbar, @NonNull ImageView seekbarImg, @NonNull TextView description) {
        this.rootView = rootView;
        this.seekbarContainer = seekbarContainer;
        this.cmtSeekbar = cmtSeekbar;
        this.seekbarImg = seekbarImg;
        this.description = description;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscountSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscountSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards, so bind gets this layout's root rather than
        // the parent.
        View root = inflater.inflate(R.layout.discount_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscountSeekbarBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null breaks out with id set to that view's ID, and the
        // lookups after it are skipped.
        missingId: {
            id = R.id.seekbar_container;
            LinearLayout seekbarContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (seekbarContainer == null) {
                break missingId;
            }

            id = R.id.cmt_seekbar;
            // A view under this ID of another type makes the cast throw a ClassCastException.
            CmtSeekBar cmtSeekbar = (CmtSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (cmtSeekbar == null) {
                break missingId;
            }

            id = R.id.seekbar_img;
            ImageView seekbarImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (seekbarImg == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The root is cast to LinearLayout. When DiscountAboutItemBinding binds the included
            // view, that view must therefore be a LinearLayout.
            return new DiscountSeekbarBinding((LinearLayout) rootView, seekbarContainer, cmtSeekbar, seekbarImg, description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // When bind is called from DiscountAboutItemBinding, this exception reaches that method's
        // caller unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
