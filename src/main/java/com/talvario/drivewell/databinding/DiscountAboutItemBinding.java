/*
 * Ties the views of the discount_about_item layout to typed fields, including a nested
 * DiscountSeekbarBinding for the included seek bar layout. bind finds each view by ID in order.
 * For the seek bar view it hands the found view to DiscountSeekbarBinding.bind, which binds that
 * layout's own views. The item binding is built only when all of its lookups succeed and the
 * nested bind returns. A missing ID raises a NullPointerException naming that ID.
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

/**
 * Binding for the discount_about_item layout: a LinearLayout root holding the views its screen reads.
 */
public final class DiscountAboutItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the binding of the included layout, not a single view, so its inner views are reached
     * through this field.
     */
    @NonNull
    public final DiscountSeekbarBinding discountAboutScoreSeekBar;

    @NonNull
    public final TextView discountAboutEventName;

    @NonNull
    public final ImageView discountAboutEventImg;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView infoIcon;

    /**
     * Private: instances come only from bind, after all lookups have succeeded.
     */
    private DiscountAboutItemBinding(@NonNull LinearLayout rootView, @NonNull DiscountSeekbarBinding discountAboutScoreSeekBar, @NonNull TextView discountAboutEventName, @NonNull ImageView discountAboutEventImg, @NonNull View divider, @NonNull ImageView infoIcon) {
        this.rootView = rootView;
        this.discountAboutScoreSeekBar = discountAboutScoreSeekBar;
        this.discountAboutEventName = discountAboutEventName;
        this.discountAboutEventImg = discountAboutEventImg;
        this.divider = divider;
        this.infoIcon = infoIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscountAboutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscountAboutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added to the parent when asked, so bind receives the item's
        // own root.
        View root = inflater.inflate(R.layout.discount_about_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscountAboutItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.discount_about_score_seek_bar;
            // Fetched as a plain View because the included layout is bound on its own in the next
            // step.
            View discountAboutScoreSeekBarView = ViewBindings.findChildViewById(rootView, id);
            if (discountAboutScoreSeekBarView == null) {
                break missingId;
            }
            // The nested bind throws its own exception, naming an ID inside the seek bar layout,
            // if one of its views is missing. That exception skips this method's missingId
            // handling.
            DiscountSeekbarBinding discountAboutScoreSeekBar = DiscountSeekbarBinding.bind(discountAboutScoreSeekBarView);

            id = R.id.discount_about_event_name;
            TextView discountAboutEventName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discountAboutEventName == null) {
                break missingId;
            }

            id = R.id.discount_about_event_img;
            ImageView discountAboutEventImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (discountAboutEventImg == null) {
                break missingId;
            }

            id = R.id.divider;
            // The divider is kept as a plain View, so no more specific type is needed for it.
            View divider = (View) ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.info_icon;
            ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws a ClassCastException.
            return new DiscountAboutItemBinding((LinearLayout) rootView, discountAboutScoreSeekBar, discountAboutEventName, discountAboutEventImg, divider, infoIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
