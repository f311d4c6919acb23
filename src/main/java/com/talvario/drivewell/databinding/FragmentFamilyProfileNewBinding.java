/*
 * Binds the family profile layout to typed references for a header with profile photo, initials
 * text, overall score, scored trip and mile figures, a loading indicator, a ViewPager2 and a
 * TabLayout. The inflate overloads build the view tree and hand its root to bind. bind looks up
 * the ten children in a fixed order and constructs the binding only if every one exists. Otherwise
 * it throws, naming the first id that was not found.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.RoundedImageView;

/**
 * Binding for the fragment_family_profile_new layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentFamilyProfileNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView rimgProfilePhoto;

    @NonNull
    public final TextView txtProfileAbv;

    @NonNull
    public final TextView txtOverallScore;

    @NonNull
    public final TextView txtScoredTrips;

    @NonNull
    public final TextView txtScoredMileLabel;

    @NonNull
    public final TextView txtScoredMiles;

    @NonNull
    public final ProgressBar prgLoading;

    @NonNull
    public final RelativeLayout relScoreHeader;

    @NonNull
    public final ViewPager2 vpFamilyProfilePages;

    @NonNull
    public final TabLayout tblFamilyProfileTabs;

    private FragmentFamilyProfileNewBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView rimgProfilePhoto, @NonNull TextView txtProfileAbv, @NonNull TextView txtOverallScore, @NonNull TextView txtScoredTrips, @NonNull TextView txtScoredMileLabel, @NonNull TextView txtScoredMiles, @NonNull ProgressBar prgLoading, @NonNull RelativeLayout relScoreHeader, @NonNull ViewPager2 vpFamilyProfilePages, @NonNull TabLayout tblFamilyProfileTabs) {
        this.rootView = rootView;
        this.rimgProfilePhoto = rimgProfilePhoto;
        this.txtProfileAbv = txtProfileAbv;
        this.txtOverallScore = txtOverallScore;
        this.txtScoredTrips = txtScoredTrips;
        this.txtScoredMileLabel = txtScoredMileLabel;
        this.txtScoredMiles = txtScoredMiles;
        this.prgLoading = prgLoading;
        this.relScoreHeader = relScoreHeader;
        this.vpFamilyProfilePages = vpFamilyProfilePages;
        this.tblFamilyProfileTabs = tblFamilyProfileTabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFamilyProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFamilyProfileNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to supply layout params. Attaching is left to
        // addView below so that bind receives the layout's own root rather than the parent, and a
        // null parent with attachToParent true would fail at addView.
        View root = inflater.inflate(R.layout.fragment_family_profile_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFamilyProfileNewBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block used as a single failure exit: any null lookup breaks here with id still
        // set to the view that was sought. For example, if txt_overall_score is absent, the photo
        // and initials lookups succeed, id becomes R.id.txt_overall_score, the lookup returns
        // null, and the name reported below is the one for that id.
        missingId: {
            id = R.id.rimg_profile_photo;
            // ViewBindings.findChildViewById searches the views under rootView, not rootView
            // itself. The cast to the app's RoundedImageView throws ClassCastException if a view
            // of another class carries this id.
            RoundedImageView rimgProfilePhoto = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (rimgProfilePhoto == null) {
                break missingId;
            }

            id = R.id.txt_profile_abv;
            TextView txtProfileAbv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtProfileAbv == null) {
                break missingId;
            }

            id = R.id.txt_overall_score;
            TextView txtOverallScore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtOverallScore == null) {
                break missingId;
            }

            id = R.id.txt_scored_trips;
            TextView txtScoredTrips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtScoredTrips == null) {
                break missingId;
            }

            id = R.id.txt_scored_mile_label;
            TextView txtScoredMileLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtScoredMileLabel == null) {
                break missingId;
            }

            id = R.id.txt_scored_miles;
            TextView txtScoredMiles = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtScoredMiles == null) {
                break missingId;
            }

            id = R.id.prg_loading;
            ProgressBar prgLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (prgLoading == null) {
                break missingId;
            }

            id = R.id.rel_score_header;
            RelativeLayout relScoreHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relScoreHeader == null) {
                break missingId;
            }

            id = R.id.vp_family_profile_pages;
            // The pager and tab strip are found as separate views; this class creates no link
            // between them.
            ViewPager2 vpFamilyProfilePages = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vpFamilyProfilePages == null) {
                break missingId;
            }

            id = R.id.tbl_family_profile_tabs;
            TabLayout tblFamilyProfileTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tblFamilyProfileTabs == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a LinearLayout, and it happens
            // only after all ten lookups have succeeded.
            return new FragmentFamilyProfileNewBinding((LinearLayout) rootView, rimgProfilePhoto, txtProfileAbv, txtOverallScore, txtScoredTrips, txtScoredMileLabel, txtScoredMiles, prgLoading, relScoreHeader, vpFamilyProfilePages, tblFamilyProfileTabs);
        }
        // getResourceName converts the numeric id into its full package, type and entry name, so
        // the exception message identifies the missing view by name instead of by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
