/*
 * Binds a discount card whose root LinearLayout holds thirteen required children: a ProgressBar,
 * three LinearLayouts, six TextViews, a Button, an ImageView and a nested DiscountSeekbarBinding.
 * It works both standalone, through the inflate overloads, and nested, when
 * FragmentDiscountAboutBinding calls bind on the view under discount_card_container. In both paths
 * bind checks the children in a fixed order, builds the seekbar's binding from its subtree, and
 * only then constructs the instance.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binding for the fragment_discount_card layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentDiscountCardBinding implements ViewBinding {
    /**
     * When this card is nested, rootView is the included view the outer binding found, so getRoot
     * returns that view rather than a newly inflated one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final LinearLayout discountContainer;

    @NonNull
    public final TextView discountState;

    @NonNull
    public final LinearLayout currentSavingContainer;

    @NonNull
    public final TextView currentSaving;

    @NonNull
    public final TextView discount;

    /**
     * This is a nested binding over the view under seekbar, and the card creates it only through
     * DiscountSeekbarBinding.bind.
     */
    @NonNull
    public final DiscountSeekbarBinding seekbar;

    @NonNull
    public final Button aboutButton;

    @NonNull
    public final TextView projectedDiscountText;

    @NonNull
    public final TextView discountCardTitle;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final TextView dailyUpdateText;

    @NonNull
    public final LinearLayout discountCardHeader;

    /**
     * The constructor takes thirteen children in a fixed order that must match the call at the end
     * of bind. Six of them are TextViews, so swapping two still compiles and binds fields to the
     * wrong views.
     */
    private FragmentDiscountCardBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingProgressBar, @NonNull LinearLayout discountContainer, @NonNull TextView discountState, @NonNull LinearLayout currentSavingContainer, @NonNull TextView currentSaving, @NonNull TextView discount, @NonNull DiscountSeekbarBinding seekbar, @NonNull Button aboutButton, @NonNull TextView projectedDiscountText, @NonNull TextView discountCardTitle, @NonNull ImageView infoIcon, @NonNull TextView dailyUpdateText, @NonNull LinearLayout discountCardHeader) {
        this.rootView = rootView;
        this.loadingProgressBar = loadingProgressBar;
        this.discountContainer = discountContainer;
        this.discountState = discountState;
        this.currentSavingContainer = currentSavingContainer;
        this.currentSaving = currentSaving;
        this.discount = discount;
        this.seekbar = seekbar;
        this.aboutButton = aboutButton;
        this.projectedDiscountText = projectedDiscountText;
        this.discountCardTitle = discountCardTitle;
        this.infoIcon = infoIcon;
        this.dailyUpdateText = dailyUpdateText;
        this.discountCardHeader = discountCardHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscountCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscountCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_discount_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscountCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // FragmentDiscountAboutBinding also looks up this id, searching from its own root.
            // Here the search starts at the card's root, so it only sees bars inside the card.
            id = R.id.loading_progress_bar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.discount_container;
            LinearLayout discountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (discountContainer == null) {
                break missingId;
            }

            id = R.id.discount_state;
            TextView discountState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discountState == null) {
                break missingId;
            }

            id = R.id.current_saving_container;
            LinearLayout currentSavingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (currentSavingContainer == null) {
                break missingId;
            }

            id = R.id.current_saving;
            TextView currentSaving = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentSaving == null) {
                break missingId;
            }

            id = R.id.discount;
            TextView discount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discount == null) {
                break missingId;
            }

            id = R.id.seekbar;
            // The seekbar view is looked up untyped and passed to DiscountSeekbarBinding.bind,
            // which applies its own checks. A view missing inside the seekbar is reported under
            // that binding's id, after the six lookups above have already succeeded.
            View seekbarView = ViewBindings.findChildViewById(rootView, id);
            if (seekbarView == null) {
                break missingId;
            }
            DiscountSeekbarBinding seekbar = DiscountSeekbarBinding.bind(seekbarView);

            id = R.id.about_button;
            Button aboutButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (aboutButton == null) {
                break missingId;
            }

            id = R.id.projected_discount_text;
            TextView projectedDiscountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (projectedDiscountText == null) {
                break missingId;
            }

            id = R.id.discount_card_title;
            TextView discountCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discountCardTitle == null) {
                break missingId;
            }

            id = R.id.info_icon;
            ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.daily_update_text;
            TextView dailyUpdateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dailyUpdateText == null) {
                break missingId;
            }

            // discount_card_header is the last of the thirteen checks. When it alone is absent,
            // all earlier lookups and the nested seekbar bind have already run before the throw.
            id = R.id.discount_card_header;
            LinearLayout discountCardHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (discountCardHeader == null) {
                break missingId;
            }

            // This line is reached only when every lookup succeeded. The root cast to LinearLayout
            // happens here, so a root of another type passes all thirteen checks and then fails
            // with ClassCastException.
            return new FragmentDiscountCardBinding((LinearLayout) rootView, loadingProgressBar, discountContainer, discountState, currentSavingContainer, currentSaving, discount, seekbar, aboutButton, projectedDiscountText, discountCardTitle, infoIcon, dailyUpdateText, discountCardHeader);
        }
        // For example, with discount_state absent, id still holds R.id.discount_state at the
        // break, and the message ends with that id's resource name in package:id/discount_state
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
