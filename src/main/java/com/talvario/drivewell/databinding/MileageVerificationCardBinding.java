/*
 * Gives typed access to the views of the mileage_verification_card layout: a title, two
 * LinearLayout groups, a ViewPager and a PageIndicatorView. inflate produces the view tree and
 * delegates to bind. bind finds each of the five children by id in turn and builds the binding
 * only once all five exist. If one is absent, it stops at that id and throws with its resource
 * name.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.PageIndicatorView;

/**
 * Binding for the mileage_verification_card layout: a LinearLayout root holding the views its screen reads.
 */
public final class MileageVerificationCardBinding implements ViewBinding {
    /**
     * Same object that bind received; getRoot exposes it so the caller can place the whole card in
     * a hierarchy.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mileageVerificationCardTitle;

    @NonNull
    public final LinearLayout noDataViewGroupVerification;

    @NonNull
    public final LinearLayout verificationCardViewPagerGroup;

    @NonNull
    public final ViewPager mileageVerificationContent;

    @NonNull
    public final PageIndicatorView mileagePageIndicator;

    /**
     * Only bind calls this, and only with views it has already checked are non-null.
     */
    private MileageVerificationCardBinding(@NonNull LinearLayout rootView, @NonNull TextView mileageVerificationCardTitle, @NonNull LinearLayout noDataViewGroupVerification, @NonNull LinearLayout verificationCardViewPagerGroup, @NonNull ViewPager mileageVerificationContent, @NonNull PageIndicatorView mileagePageIndicator) {
        this.rootView = rootView;
        this.mileageVerificationCardTitle = mileageVerificationCardTitle;
        this.noDataViewGroupVerification = noDataViewGroupVerification;
        this.verificationCardViewPagerGroup = verificationCardViewPagerGroup;
        this.mileageVerificationContent = mileageVerificationContent;
        this.mileagePageIndicator = mileagePageIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent; the result is detached and has no parent layout
     * params.
     */
    @NonNull
    public static MileageVerificationCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when non-null, is passed to inflate for layout params, but attaching is done
     * here with addView so that bind always receives the layout root rather than the parent.
     */
    @NonNull
    public static MileageVerificationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mileage_verification_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must contain every id below, and must itself be a LinearLayout, for a binding to be
     * returned.
     */
    @NonNull
    public static MileageVerificationCardBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup jumps past the return to the throw below, with id still set to the
        // missing view's id.
        missingId: {
            id = R.id.mileage_verification_card_title;
            TextView mileageVerificationCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mileageVerificationCardTitle == null) {
                break missingId;
            }

            id = R.id.no_data_view_group_verification;
            LinearLayout noDataViewGroupVerification = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (noDataViewGroupVerification == null) {
                break missingId;
            }

            id = R.id.verification_card_view_pager_group;
            LinearLayout verificationCardViewPagerGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (verificationCardViewPagerGroup == null) {
                break missingId;
            }

            id = R.id.mileage_verification_content;
            // Each cast assumes the view found under that id has the declared type; if the layout
            // used another class, a ClassCastException is raised here rather than the missing-view
            // error.
            ViewPager mileageVerificationContent = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (mileageVerificationContent == null) {
                break missingId;
            }

            id = R.id.mileage_page_indicator;
            PageIndicatorView mileagePageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (mileagePageIndicator == null) {
                break missingId;
            }

            // Only reached after all five lookups returned views.
            return new MileageVerificationCardBinding((LinearLayout) rootView, mileageVerificationCardTitle, noDataViewGroupVerification, verificationCardViewPagerGroup, mileageVerificationContent, mileagePageIndicator);
        }
        // Turns the numeric id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
