/*
 * Binds the ten required views of the fragment_ecoscore_dashboard_card layout to typed fields.
 * These are a title, three driving-quality labels, a SeekBar, a score text, a ConstraintLayout
 * Group, a description, and two views typed only as View. Both inflate overloads end in bind,
 * which checks each id in field order and stops with a NullPointerException naming the first
 * absent one. On success, the private constructor stores all ten alongside the LinearLayout root.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_ecoscore_dashboard_card layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentEcoscoreDashboardCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ecoScoreDashboardTitle;

    @NonNull
    public final TextView ecoScoreDashboardDrivingQualityPoorTv;

    @NonNull
    public final TextView ecoScoreDashboardDrivingQualityAverageTv;

    @NonNull
    public final TextView ecoScoreDashboardDrivingQualityGreatTv;

    @NonNull
    public final SeekBar ecoScoreSeekBar;

    @NonNull
    public final TextView ecoScoreDashboardScore;

    /**
     * A ConstraintLayout Group is a helper that refers to other views by id rather than holding
     * them as children. bind finds it by its own id like any other view.
     */
    @NonNull
    public final Group ecoScoreProgressGroup;

    @NonNull
    public final TextView ecoScoreDashboardDesc;

    /**
     * Typed as plain View, so any view class may carry this id; the same holds for
     * ecoScoreDashboardViewAll.
     */
    @NonNull
    public final View ecoScoreDashboardCardParent;

    @NonNull
    public final View ecoScoreDashboardViewAll;

    /**
     * Private and reached only through bind. Arguments are positional, and the first four after
     * the root are all TextView, so reordering them would compile while silently binding the title
     * and quality labels to the wrong views.
     */
    private FragmentEcoscoreDashboardCardBinding(@NonNull LinearLayout rootView, @NonNull TextView ecoScoreDashboardTitle, @NonNull TextView ecoScoreDashboardDrivingQualityPoorTv, @NonNull TextView ecoScoreDashboardDrivingQualityAverageTv, @NonNull TextView ecoScoreDashboardDrivingQualityGreatTv, @NonNull SeekBar ecoScoreSeekBar, @NonNull TextView ecoScoreDashboardScore, @NonNull Group ecoScoreProgressGroup, @NonNull TextView ecoScoreDashboardDesc, @NonNull View ecoScoreDashboardCardParent, @NonNull View ecoScoreDashboardViewAll) {
        this.rootView = rootView;
        this.ecoScoreDashboardTitle = ecoScoreDashboardTitle;
        this.ecoScoreDashboardDrivingQualityPoorTv = ecoScoreDashboardDrivingQualityPoorTv;
        this.ecoScoreDashboardDrivingQualityAverageTv = ecoScoreDashboardDrivingQualityAverageTv;
        this.ecoScoreDashboardDrivingQualityGreatTv = ecoScoreDashboardDrivingQualityGreatTv;
        this.ecoScoreSeekBar = ecoScoreSeekBar;
        this.ecoScoreDashboardScore = ecoScoreDashboardScore;
        this.ecoScoreProgressGroup = ecoScoreProgressGroup;
        this.ecoScoreDashboardDesc = ecoScoreDashboardDesc;
        this.ecoScoreDashboardCardParent = ecoScoreDashboardCardParent;
        this.ecoScoreDashboardViewAll = ecoScoreDashboardViewAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root to a
     * container itself.
     */
    @NonNull
    public static FragmentEcoscoreDashboardCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false and attaches with addView instead, so the binding wraps
     * the new root rather than the parent. A null parent with attachToParent true throws
     * NullPointerException at addView. The root is added before bind runs, so a bind failure
     * leaves it attached.
     */
    @NonNull
    public static FragmentEcoscoreDashboardCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ecoscore_dashboard_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the inflated root of this layout, because it is both the search root for
     * each id and the object cast to LinearLayout at the end.
     */
    @NonNull
    public static FragmentEcoscoreDashboardCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup. For example, if every view up to the score exists but
            // eco_score_progress_group does not, id holds that Group's id when the break fires.
            id = R.id.eco_score_dashboard_title;
            TextView ecoScoreDashboardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreDashboardTitle == null) {
                break missingId;
            }

            id = R.id.eco_score_dashboard_driving_quality_poor_tv;
            TextView ecoScoreDashboardDrivingQualityPoorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreDashboardDrivingQualityPoorTv == null) {
                break missingId;
            }

            id = R.id.eco_score_dashboard_driving_quality_average_tv;
            TextView ecoScoreDashboardDrivingQualityAverageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreDashboardDrivingQualityAverageTv == null) {
                break missingId;
            }

            id = R.id.eco_score_dashboard_driving_quality_great_tv;
            TextView ecoScoreDashboardDrivingQualityGreatTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreDashboardDrivingQualityGreatTv == null) {
                break missingId;
            }

            id = R.id.eco_score_seek_bar;
            SeekBar ecoScoreSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreSeekBar == null) {
                break missingId;
            }

            id = R.id.eco_score_dashboard_score;
            TextView ecoScoreDashboardScore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreDashboardScore == null) {
                break missingId;
            }

            id = R.id.eco_score_progress_group;
            // Cast to Group; a view of another class under this id throws ClassCastException here,
            // before the null check can run.
            Group ecoScoreProgressGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreProgressGroup == null) {
                break missingId;
            }

            id = R.id.eco_score_dashboard_desc;
            TextView ecoScoreDashboardDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreDashboardDesc == null) {
                break missingId;
            }

            id = R.id.eco_score_dashboard_card_parent;
            View ecoScoreDashboardCardParent = (View) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreDashboardCardParent == null) {
                break missingId;
            }

            id = R.id.eco_score_dashboard_view_all;
            View ecoScoreDashboardViewAll = (View) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreDashboardViewAll == null) {
                break missingId;
            }

            // Runs only when all ten lookups succeed; the LinearLayout cast of the root is the
            // last check bind makes.
            return new FragmentEcoscoreDashboardCardBinding((LinearLayout) rootView, ecoScoreDashboardTitle, ecoScoreDashboardDrivingQualityPoorTv, ecoScoreDashboardDrivingQualityAverageTv, ecoScoreDashboardDrivingQualityGreatTv, ecoScoreSeekBar, ecoScoreDashboardScore, ecoScoreProgressGroup, ecoScoreDashboardDesc, ecoScoreDashboardCardParent, ecoScoreDashboardViewAll);
        }
        // The numeric id is turned into its resource name from rootView's resources, so the
        // exception message names the layout id that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
