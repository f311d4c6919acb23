/*
 * Binds the discount screen's root LinearLayout to a ProgressBar and two nested
 * ProjectedDiscountBinding instances. The same binding class is applied twice, once over the view
 * under projected_discount and once over about_discount, so the two fields expose identical field
 * names over separate subtrees. Both nested binds run inside this bind, and a view missing from
 * either subtree aborts it.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_discount layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentDiscountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProjectedDiscountBinding projectedDiscount;

    @NonNull
    public final ProgressBar loadingProgressBar;

    /**
     * This has the same type as projectedDiscount but is a distinct instance over another subtree,
     * so changing views through one leaves the other's views untouched.
     */
    @NonNull
    public final ProjectedDiscountBinding aboutDiscount;

    private FragmentDiscountBinding(@NonNull LinearLayout rootView, @NonNull ProjectedDiscountBinding projectedDiscount, @NonNull ProgressBar loadingProgressBar, @NonNull ProjectedDiscountBinding aboutDiscount) {
        this.rootView = rootView;
        this.projectedDiscount = projectedDiscount;
        this.loadingProgressBar = loadingProgressBar;
        this.aboutDiscount = aboutDiscount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.projected_discount;
            View projectedDiscountView = ViewBindings.findChildViewById(rootView, id);
            if (projectedDiscountView == null) {
                break missingId;
            }
            // If this nested bind throws, the message names the view missing inside
            // projected_discount, and neither loading_progress_bar nor about_discount is looked
            // up.
            ProjectedDiscountBinding projectedDiscount = ProjectedDiscountBinding.bind(projectedDiscountView);

            id = R.id.loading_progress_bar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.about_discount;
            View aboutDiscountView = ViewBindings.findChildViewById(rootView, id);
            if (aboutDiscountView == null) {
                break missingId;
            }
            // The second ProjectedDiscountBinding.bind runs its own checks, so about_discount's
            // subtree must contain every view that binding needs, just like projected_discount's.
            ProjectedDiscountBinding aboutDiscount = ProjectedDiscountBinding.bind(aboutDiscountView);

            return new FragmentDiscountBinding((LinearLayout) rootView, projectedDiscount, loadingProgressBar, aboutDiscount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
