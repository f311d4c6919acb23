/*
 * Binds the views of the fragment_eco_score_details layout to typed fields, so screen code can
 * reach them without doing its own lookups. Either inflate overload inflates the layout and hands
 * the new tree to bind. bind looks up forty required ids one at a time, casts each view to its
 * field type, and only then builds the object through the private constructor. The first id that
 * is not found stops the lookups, and bind throws a NullPointerException naming that id, so a
 * returned binding never holds a null field. Instances keep no state beyond the final view
 * references.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.SwitchWithText;

/**
 * Binding for the fragment_eco_score_details layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentEcoScoreDetailsBinding implements ViewBinding {
    /**
     * The layout's root, kept private and handed out through getRoot. bind casts it to
     * LinearLayout, so the top element of the layout must be a LinearLayout or a subclass.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind looks this up under R.id.fragment_eco_score_switch and casts it to the app's
     * SwitchWithText widget. The view under that id must be that class or a subclass; otherwise
     * bind fails with ClassCastException rather than with the missing-view exception.
     */
    @NonNull
    public final SwitchWithText fragmentEcoScoreSwitch;

    /**
     * Typed only as View, so bind accepts any view class under this id; callers get just the base
     * View API unless they cast it themselves.
     */
    @NonNull
    public final View ecoScoreDetailsTopView;

    /**
     * First of three triples for HardBrake, HarshAccel and Speeding, each holding a poor label, a
     * good label and a SeekBar. bind looks up each triple together in that order, and the triples
     * themselves come in the order HardBrake, HarshAccel, Speeding.
     */
    @NonNull
    public final TextView detailsHardBrakeScalePoorTv;

    @NonNull
    public final TextView detailsHardBrakeScaleGoodTv;

    /**
     * Cast to SeekBar in bind, so a layout element of another class under this id throws
     * ClassCastException there.
     */
    @NonNull
    public final SeekBar detailsHardBrakeSeekbar;

    @NonNull
    public final TextView detailsHarshAccelScalePoorTv;

    @NonNull
    public final TextView detailsHarshAccelScaleGoodTv;

    @NonNull
    public final SeekBar detailsHarshAccelSeekbar;

    @NonNull
    public final TextView detailsSpeedingScalePoorTv;

    @NonNull
    public final TextView detailsSpeedingScaleGoodTv;

    @NonNull
    public final SeekBar detailsSpeedingSeekbar;

    /**
     * The three factor titles are looked up after all nine scale views. This order decides which
     * id the exception reports when several views are missing at once.
     */
    @NonNull
    public final TextView detailsHarshAccelTitle;

    @NonNull
    public final TextView detailsSpeedingTitle;

    @NonNull
    public final TextView detailsHardBrakeTitle;

    /**
     * The fuel and efficiency summary titles, descriptions and values are each bound from a
     * separate required id. Removing any one of them from the layout makes bind throw instead of
     * returning a binding.
     */
    @NonNull
    public final TextView fragmentEcoScoreSummaryFuelPriceTitle;

    @NonNull
    public final TextView fragmentEcoScoreSummaryFuelUsedTitle;

    @NonNull
    public final TextView fragmentEcoScoreSummaryVehicleEfficiencyTitle;

    @NonNull
    public final TextView fragmentEcoScoreSummaryYourEfficiencyTitle;

    @NonNull
    public final TextView fuelSummaryDisclaimerTv;

    @NonNull
    public final TextView fragmentEcoScoreSummaryVehicleEfficiencyDesc;

    /**
     * The Htm, Him and Wim tutorial entries each pair a TextView with an ImageView. The three
     * texts are looked up in the order Htm, Him, Wim, before the three images, which come in the
     * order Him, Wim, Htm.
     */
    @NonNull
    public final TextView fragmentEcoScoreDetailsTutorialHtmTv;

    @NonNull
    public final TextView fragmentEcoScoreDetailsTutorialHimTv;

    @NonNull
    public final TextView fragmentEcoScoreDetailsTutorialWimTv;

    @NonNull
    public final ImageView fragmentEcoScoreDetailsTutorialHimIv;

    @NonNull
    public final ImageView fragmentEcoScoreDetailsTutorialWimIv;

    @NonNull
    public final ImageView fragmentEcoScoreDetailsTutorialHtmIv;

    @NonNull
    public final TextView fragmentEcoScoreDetailsValueTv;

    @NonNull
    public final TextView fragmentEcoScoreDetailsMonthTv;

    /**
     * Like ecoScoreDetailsTopView, this is typed as plain View, so the card's concrete class in
     * the layout is not constrained.
     */
    @NonNull
    public final View fragmentEcoScoreFuelSummaryCard;

    /**
     * The per-factor impact texts are looked up in the order HarshAccel, Speeding, HardBrake,
     * unlike the scale triples, which start with HardBrake.
     */
    @NonNull
    public final TextView detailsHarshAccelImpact;

    @NonNull
    public final TextView detailsSpeedingImpact;

    @NonNull
    public final TextView detailsHardBrakeImpact;

    @NonNull
    public final TextView fragmentEcoScoreFactorsTitle;

    @NonNull
    public final TextView fragmentEcoScoreSummaryFuelValue;

    @NonNull
    public final TextView fragmentEcoScoreSummaryFuelDesc;

    @NonNull
    public final TextView fragmentEcoScoreSummaryFuelUsedValue;

    @NonNull
    public final TextView fragmentEcoScoreSummaryFuelUsedDesc;

    @NonNull
    public final TextView fragmentEcoScoreSummaryYourEfficiencyValue;

    @NonNull
    public final TextView fragmentEcoScoreSummaryYourEfficiencyDesc;

    @NonNull
    public final TextView fragmentEcoScoreSummaryVehicleEfficiencyValue;

    /**
     * Private, so instances come only from bind, which passes views that are already null-checked.
     * The call there lists its arguments by position, and most of them are TextView, so swapping
     * two would still compile yet bind each field to the other's view.
     */
    private FragmentEcoScoreDetailsBinding(@NonNull LinearLayout rootView, @NonNull SwitchWithText fragmentEcoScoreSwitch, @NonNull View ecoScoreDetailsTopView, @NonNull TextView detailsHardBrakeScalePoorTv, @NonNull TextView detailsHardBrakeScaleGoodTv, @NonNull SeekBar detailsHardBrakeSeekbar, @NonNull TextView detailsHarshAccelScalePoorTv, @NonNull TextView detailsHarshAccelScaleGoodTv, @NonNull SeekBar detailsHarshAccelSeekbar, @NonNull TextView detailsSpeedingScalePoorTv, @NonNull TextView detailsSpeedingScaleGoodTv, @NonNull SeekBar detailsSpeedingSeekbar, @NonNull TextView detailsHarshAccelTitle, @NonNull TextView detailsSpeedingTitle, @NonNull TextView detailsHardBrakeTitle, @NonNull TextView fragmentEcoScoreSummaryFuelPriceTitle, @NonNull TextView fragmentEcoScoreSummaryFuelUsedTitle, @NonNull TextView fragmentEcoScoreSummaryVehicleEfficiencyTitle, @NonNull TextView fragmentEcoScoreSummaryYourEfficiencyTitle, @NonNull TextView fuelSummaryDisclaimerTv, @NonNull TextView fragmentEcoScoreSummaryVehicleEfficiencyDesc, @NonNull TextView fragmentEcoScoreDetailsTutorialHtmTv, @NonNull TextView fragmentEcoScoreDetailsTutorialHimTv, @NonNull TextView fragmentEcoScoreDetailsTutorialWimTv, @NonNull ImageView fragmentEcoScoreDetailsTutorialHimIv, @NonNull ImageView fragmentEcoScoreDetailsTutorialWimIv, @NonNull ImageView fragmentEcoScoreDetailsTutorialHtmIv, @NonNull TextView fragmentEcoScoreDetailsValueTv, @NonNull TextView fragmentEcoScoreDetailsMonthTv, @NonNull View fragmentEcoScoreFuelSummaryCard, @NonNull TextView detailsHarshAccelImpact, @NonNull TextView detailsSpeedingImpact, @NonNull TextView detailsHardBrakeImpact, @NonNull TextView fragmentEcoScoreFactorsTitle, @NonNull TextView fragmentEcoScoreSummaryFuelValue, @NonNull TextView fragmentEcoScoreSummaryFuelDesc, @NonNull TextView fragmentEcoScoreSummaryFuelUsedValue, @NonNull TextView fragmentEcoScoreSummaryFuelUsedDesc, @NonNull TextView fragmentEcoScoreSummaryYourEfficiencyValue, @NonNull TextView fragmentEcoScoreSummaryYourEfficiencyDesc, @NonNull TextView fragmentEcoScoreSummaryVehicleEfficiencyValue) {
        // Only stores references; no view is read or changed, so building a binding leaves the
        // inflated tree as it was.
        this.rootView = rootView;
        this.fragmentEcoScoreSwitch = fragmentEcoScoreSwitch;
        this.ecoScoreDetailsTopView = ecoScoreDetailsTopView;
        this.detailsHardBrakeScalePoorTv = detailsHardBrakeScalePoorTv;
        this.detailsHardBrakeScaleGoodTv = detailsHardBrakeScaleGoodTv;
        this.detailsHardBrakeSeekbar = detailsHardBrakeSeekbar;
        this.detailsHarshAccelScalePoorTv = detailsHarshAccelScalePoorTv;
        this.detailsHarshAccelScaleGoodTv = detailsHarshAccelScaleGoodTv;
        this.detailsHarshAccelSeekbar = detailsHarshAccelSeekbar;
        this.detailsSpeedingScalePoorTv = detailsSpeedingScalePoorTv;
        this.detailsSpeedingScaleGoodTv = detailsSpeedingScaleGoodTv;
        this.detailsSpeedingSeekbar = detailsSpeedingSeekbar;
        this.detailsHarshAccelTitle = detailsHarshAccelTitle;
        this.detailsSpeedingTitle = detailsSpeedingTitle;
        this.detailsHardBrakeTitle = detailsHardBrakeTitle;
        this.fragmentEcoScoreSummaryFuelPriceTitle = fragmentEcoScoreSummaryFuelPriceTitle;
        this.fragmentEcoScoreSummaryFuelUsedTitle = fragmentEcoScoreSummaryFuelUsedTitle;
        this.fragmentEcoScoreSummaryVehicleEfficiencyTitle = fragmentEcoScoreSummaryVehicleEfficiencyTitle;
        this.fragmentEcoScoreSummaryYourEfficiencyTitle = fragmentEcoScoreSummaryYourEfficiencyTitle;
        this.fuelSummaryDisclaimerTv = fuelSummaryDisclaimerTv;
        this.fragmentEcoScoreSummaryVehicleEfficiencyDesc = fragmentEcoScoreSummaryVehicleEfficiencyDesc;
        this.fragmentEcoScoreDetailsTutorialHtmTv = fragmentEcoScoreDetailsTutorialHtmTv;
        this.fragmentEcoScoreDetailsTutorialHimTv = fragmentEcoScoreDetailsTutorialHimTv;
        this.fragmentEcoScoreDetailsTutorialWimTv = fragmentEcoScoreDetailsTutorialWimTv;
        this.fragmentEcoScoreDetailsTutorialHimIv = fragmentEcoScoreDetailsTutorialHimIv;
        this.fragmentEcoScoreDetailsTutorialWimIv = fragmentEcoScoreDetailsTutorialWimIv;
        this.fragmentEcoScoreDetailsTutorialHtmIv = fragmentEcoScoreDetailsTutorialHtmIv;
        this.fragmentEcoScoreDetailsValueTv = fragmentEcoScoreDetailsValueTv;
        this.fragmentEcoScoreDetailsMonthTv = fragmentEcoScoreDetailsMonthTv;
        this.fragmentEcoScoreFuelSummaryCard = fragmentEcoScoreFuelSummaryCard;
        this.detailsHarshAccelImpact = detailsHarshAccelImpact;
        this.detailsSpeedingImpact = detailsSpeedingImpact;
        this.detailsHardBrakeImpact = detailsHardBrakeImpact;
        this.fragmentEcoScoreFactorsTitle = fragmentEcoScoreFactorsTitle;
        this.fragmentEcoScoreSummaryFuelValue = fragmentEcoScoreSummaryFuelValue;
        this.fragmentEcoScoreSummaryFuelDesc = fragmentEcoScoreSummaryFuelDesc;
        this.fragmentEcoScoreSummaryFuelUsedValue = fragmentEcoScoreSummaryFuelUsedValue;
        this.fragmentEcoScoreSummaryFuelUsedDesc = fragmentEcoScoreSummaryFuelUsedDesc;
        this.fragmentEcoScoreSummaryYourEfficiencyValue = fragmentEcoScoreSummaryYourEfficiencyValue;
        this.fragmentEcoScoreSummaryYourEfficiencyDesc = fragmentEcoScoreSummaryYourEfficiencyDesc;
        this.fragmentEcoScoreSummaryVehicleEfficiencyValue = fragmentEcoScoreSummaryVehicleEfficiencyValue;
    }

    /**
     * Returns the LinearLayout that bind received, unchanged, so repeated calls yield the same
     * instance.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach. The root therefore gets no layout params from a
     * container, and the caller must add it to a parent itself.
     */
    @NonNull
    public static FragmentEcoScoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to LayoutInflater.inflate, so the parent is used only to build the
     * root's layout params; attaching is done below with addView instead. When attachToParent is
     * true, parent must not be null, or parent.addView throws NullPointerException. Either way,
     * the returned binding wraps the inflated root, not the parent.
     */
    @NonNull
    public static FragmentEcoScoreDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_eco_score_details, parent, false);
        // Attaching happens before bind, so if bind then throws for a missing view, the partly
        // usable root is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of this layout itself, not a container holding it. Each id is
     * searched through ViewBindings.findChildViewById, and the final cast needs rootView to be a
     * LinearLayout.
     */
    @NonNull
    public static FragmentEcoScoreDetailsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup returned null.
        int id;
        // A labeled block, not a loop: each failed lookup breaks out to the error path below, and
        // reaching the return inside is the only way out on success. The label shares its name
        // with the String declared after the block, which Java allows because labels and variables
        // live in separate namespaces.
        missingId: {
            // Each step sets id first, then looks up the view and null-checks it; keeping this
            // order is what makes the error name the right view. For example, if the switch is
            // present but eco_score_details_top_view is absent, id holds
            // R.id.eco_score_details_top_view when the break fires.
            id = R.id.fragment_eco_score_switch;
            // The cast runs before the null check. Casting null succeeds in Java, so a missing
            // view reaches the check, while a view of the wrong class throws ClassCastException
            // right here.
            SwitchWithText fragmentEcoScoreSwitch = (SwitchWithText) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreSwitch == null) {
                break missingId;
            }

            id = R.id.eco_score_details_top_view;
            // Casting to View cannot fail, so for this id only the null check can stop bind.
            View ecoScoreDetailsTopView = (View) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreDetailsTopView == null) {
                break missingId;
            }

            id = R.id.details_hard_brake_scale_poor_tv;
            TextView detailsHardBrakeScalePoorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsHardBrakeScalePoorTv == null) {
                break missingId;
            }

            id = R.id.details_hard_brake_scale_good_tv;
            TextView detailsHardBrakeScaleGoodTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsHardBrakeScaleGoodTv == null) {
                break missingId;
            }

            id = R.id.details_hard_brake_seekbar;
            // A missing SeekBar is reported through the null check below, but a non-SeekBar under
            // this id fails at the cast first.
            SeekBar detailsHardBrakeSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (detailsHardBrakeSeekbar == null) {
                break missingId;
            }

            id = R.id.details_harsh_accel_scale_poor_tv;
            TextView detailsHarshAccelScalePoorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsHarshAccelScalePoorTv == null) {
                break missingId;
            }

            id = R.id.details_harsh_accel_scale_good_tv;
            TextView detailsHarshAccelScaleGoodTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsHarshAccelScaleGoodTv == null) {
                break missingId;
            }

            id = R.id.details_harsh_accel_seekbar;
            SeekBar detailsHarshAccelSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (detailsHarshAccelSeekbar == null) {
                break missingId;
            }

            id = R.id.details_speeding_scale_poor_tv;
            TextView detailsSpeedingScalePoorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsSpeedingScalePoorTv == null) {
                break missingId;
            }

            id = R.id.details_speeding_scale_good_tv;
            TextView detailsSpeedingScaleGoodTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsSpeedingScaleGoodTv == null) {
                break missingId;
            }

            id = R.id.details_speeding_seekbar;
            SeekBar detailsSpeedingSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (detailsSpeedingSeekbar == null) {
                break missingId;
            }

            id = R.id.details_harsh_accel_title;
            TextView detailsHarshAccelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsHarshAccelTitle == null) {
                break missingId;
            }

            id = R.id.details_speeding_title;
            TextView detailsSpeedingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsSpeedingTitle == null) {
                break missingId;
            }

            id = R.id.details_hard_brake_title;
            TextView detailsHardBrakeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsHardBrakeTitle == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_summary_fuel_price_title;
            TextView fragmentEcoScoreSummaryFuelPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreSummaryFuelPriceTitle == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_summary_fuel_used_title;
            TextView fragmentEcoScoreSummaryFuelUsedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreSummaryFuelUsedTitle == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_summary_vehicle_efficiency_title;
            TextView fragmentEcoScoreSummaryVehicleEfficiencyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreSummaryVehicleEfficiencyTitle == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_summary_your_efficiency_title;
            TextView fragmentEcoScoreSummaryYourEfficiencyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreSummaryYourEfficiencyTitle == null) {
                break missingId;
            }

            id = R.id.fuel_summary_disclaimer_tv;
            TextView fuelSummaryDisclaimerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fuelSummaryDisclaimerTv == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_summary_vehicle_efficiency_desc;
            TextView fragmentEcoScoreSummaryVehicleEfficiencyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreSummaryVehicleEfficiencyDesc == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_details_tutorial_htm_tv;
            TextView fragmentEcoScoreDetailsTutorialHtmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreDetailsTutorialHtmTv == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_details_tutorial_him_tv;
            TextView fragmentEcoScoreDetailsTutorialHimTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreDetailsTutorialHimTv == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_details_tutorial_wim_tv;
            TextView fragmentEcoScoreDetailsTutorialWimTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreDetailsTutorialWimTv == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_details_tutorial_him_iv;
            // The ImageView cast lets any ImageView subclass in the layout pass.
            ImageView fragmentEcoScoreDetailsTutorialHimIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreDetailsTutorialHimIv == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_details_tutorial_wim_iv;
            ImageView fragmentEcoScoreDetailsTutorialWimIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreDetailsTutorialWimIv == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_details_tutorial_htm_iv;
            ImageView fragmentEcoScoreDetailsTutorialHtmIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreDetailsTutorialHtmIv == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_details_value_tv;
            TextView fragmentEcoScoreDetailsValueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreDetailsValueTv == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_details_month_tv;
            TextView fragmentEcoScoreDetailsMonthTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreDetailsMonthTv == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_fuel_summary_card;
            // As with the top view, this cast cannot fail, so the null check is the only test this
            // card faces.
            View fragmentEcoScoreFuelSummaryCard = (View) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreFuelSummaryCard == null) {
                break missingId;
            }

            id = R.id.details_harsh_accel_impact;
            TextView detailsHarshAccelImpact = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsHarshAccelImpact == null) {
                break missingId;
            }

            id = R.id.details_speeding_impact;
            TextView detailsSpeedingImpact = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsSpeedingImpact == null) {
                break missingId;
            }

            id = R.id.details_hard_brake_impact;
            TextView detailsHardBrakeImpact = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsHardBrakeImpact == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_factors_title;
            TextView fragmentEcoScoreFactorsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreFactorsTitle == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_summary_fuel_value;
            TextView fragmentEcoScoreSummaryFuelValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreSummaryFuelValue == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_summary_fuel_desc;
            TextView fragmentEcoScoreSummaryFuelDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreSummaryFuelDesc == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_summary_fuel_used_value;
            TextView fragmentEcoScoreSummaryFuelUsedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreSummaryFuelUsedValue == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_summary_fuel_used_desc;
            TextView fragmentEcoScoreSummaryFuelUsedDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreSummaryFuelUsedDesc == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_summary_your_efficiency_value;
            TextView fragmentEcoScoreSummaryYourEfficiencyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreSummaryYourEfficiencyValue == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_summary_your_efficiency_desc;
            TextView fragmentEcoScoreSummaryYourEfficiencyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreSummaryYourEfficiencyDesc == null) {
                break missingId;
            }

            id = R.id.fragment_eco_score_summary_vehicle_efficiency_value;
            TextView fragmentEcoScoreSummaryVehicleEfficiencyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentEcoScoreSummaryVehicleEfficiencyValue == null) {
                break missingId;
            }

            // Reached only after all forty lookups succeed. rootView is cast to LinearLayout here,
            // after the child lookups, so a root of another type fails with ClassCastException
            // only once every id has been found.
            return new FragmentEcoScoreDetailsBinding((LinearLayout) rootView, fragmentEcoScoreSwitch, ecoScoreDetailsTopView, detailsHardBrakeScalePoorTv, detailsHardBrakeScaleGoodTv, detailsHardBrakeSeekbar, detailsHarshAccelScalePoorTv, detailsHarshAccelScaleGoodTv, detailsHarshAccelSeekbar, detailsSpeedingScalePoorTv, detailsSpeedingScaleGoodTv, detailsSpeedingSeekbar, detailsHarshAccelTitle, detailsSpeedingTitle, detailsHardBrakeTitle, fragmentEcoScoreSummaryFuelPriceTitle, fragmentEcoScoreSummaryFuelUsedTitle, fragmentEcoScoreSummaryVehicleEfficiencyTitle, fragmentEcoScoreSummaryYourEfficiencyTitle, fuelSummaryDisclaimerTv, fragmentEcoScoreSummaryVehicleEfficiencyDesc, fragmentEcoScoreDetailsTutorialHtmTv, fragmentEcoScoreDetailsTutorialHimTv, fragmentEcoScoreDetailsTutorialWimTv, fragmentEcoScoreDetailsTutorialHimIv, fragmentEcoScoreDetailsTutorialWimIv, fragmentEcoScoreDetailsTutorialHtmIv, fragmentEcoScoreDetailsValueTv, fragmentEcoScoreDetailsMonthTv, fragmentEcoScoreFuelSummaryCard, detailsHarshAccelImpact, detailsSpeedingImpact, detailsHardBrakeImpact, fragmentEcoScoreFactorsTitle, fragmentEcoScoreSummaryFuelValue, fragmentEcoScoreSummaryFuelDesc, fragmentEcoScoreSummaryFuelUsedValue, fragmentEcoScoreSummaryFuelUsedDesc, fragmentEcoScoreSummaryYourEfficiencyValue, fragmentEcoScoreSummaryYourEfficiencyDesc, fragmentEcoScoreSummaryVehicleEfficiencyValue);
        }
        // getResourceName turns the numeric id into its full resource name, with package, type and
        // entry, for the message. The name is read from rootView's resources, and an id unknown to
        // them would make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need no throws clause.
        // The message ends with the name found above, for example one ending in
        // details_speeding_seekbar when only that SeekBar is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
