/*
 * Binds the discount-about screen: a root LinearLayout holding a nested discount card, a
 * ProgressBar, a RecyclerView and a TextView. The card is found by its container id and handed to
 * FragmentDiscountCardBinding.bind, whose own thirteen views must all be present too. This bind
 * therefore fails if anything in either tree is missing, reporting the first gap in check order.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_discount_about layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentDiscountAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is a nested binding, not a view. The card's views are reached through its fields, and
     * its root is the view under discount_card_container.
     */
    @NonNull
    public final FragmentDiscountCardBinding discountCardContainer;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final RecyclerView aboutDiscountRecyclerview;

    @NonNull
    public final TextView aboutDiscountText;

    private FragmentDiscountAboutBinding(@NonNull LinearLayout rootView, @NonNull FragmentDiscountCardBinding discountCardContainer, @NonNull ProgressBar loadingProgressBar, @NonNull RecyclerView aboutDiscountRecyclerview, @NonNull TextView aboutDiscountText) {
        this.rootView = rootView;
        this.discountCardContainer = discountCardContainer;
        this.loadingProgressBar = loadingProgressBar;
        this.aboutDiscountRecyclerview = aboutDiscountRecyclerview;
        this.aboutDiscountText = aboutDiscountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscountAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscountAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_discount_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscountAboutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.discount_card_container;
            // The container is fetched as an untyped View because FragmentDiscountCardBinding.bind
            // does its own casting. That call also casts this view to LinearLayout, so the
            // container must be one.
            View discountCardContainerView = ViewBindings.findChildViewById(rootView, id);
            if (discountCardContainerView == null) {
                break missingId;
            }
            FragmentDiscountCardBinding discountCardContainer = FragmentDiscountCardBinding.bind(discountCardContainerView);

            // The card's binding also looks up loading_progress_bar inside its own subtree. This
            // lookup searches everything below this root and returns the first match in child
            // order, so which ProgressBar it yields depends on where the card and this bar sit in
            // the layout.
            id = R.id.loading_progress_bar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.about_discount_recyclerview;
            // Like any RecyclerView, this list needs an adapter from the caller, and none is
            // attached here.
            RecyclerView aboutDiscountRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (aboutDiscountRecyclerview == null) {
                break missingId;
            }

            id = R.id.about_discount_text;
            TextView aboutDiscountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (aboutDiscountText == null) {
                break missingId;
            }

            return new FragmentDiscountAboutBinding((LinearLayout) rootView, discountCardContainer, loadingProgressBar, aboutDiscountRecyclerview, aboutDiscountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
