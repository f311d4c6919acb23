/*
 * Binds the fragment_map_trip_2 layout, whose root is a FrameLayout, to twenty-one typed child
 * references: rating bars, text and image views, a button, containers, and a nested
 * MapTripSummaryBinding for the trip-summary child. inflate builds the tree and passes it to bind.
 * bind resolves the children one by one in field order, stopping at the first absent id with an
 * exception that names it. Instances come only from bind, so every field of a returned binding is
 * set. The binding only locates views; it sets no values, listeners or visibility.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_map_trip_2 layout: a FrameLayout root holding the views its screen reads.
 */
public final class FragmentMapTrip2Binding implements ViewBinding {
    /**
     * Unlike a LinearLayout root, the root here is a FrameLayout, and getRoot returns that type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * These are three separate RatingBar fields for the drive rating. The binding only finds them
     * and leaves their values and visibility as the layout defines them.
     */
    @NonNull
    public final RatingBar driveRatingLow;

    @NonNull
    public final RatingBar driveRatingBarHigh;

    @NonNull
    public final RatingBar driveRatingMedium;

    /**
     * Holds a binding object rather than a view: the child found under map_trip_summary is passed
     * to MapTripSummaryBinding.bind and the result is kept. Its getRoot gives the view itself.
     */
    @NonNull
    public final MapTripSummaryBinding mapTripSummary;

    @NonNull
    public final LinearLayout mapFooterAnimated;

    @NonNull
    public final LinearLayout mapTripSummaryContainer;

    /**
     * Typed as plain View, so any widget under transparent_overlay passes the cast.
     */
    @NonNull
    public final View transparentOverlay;

    @NonNull
    public final Button centerMapButton;

    @NonNull
    public final TextView eventName;

    @NonNull
    public final ImageView nextMarkerArrow;

    @NonNull
    public final ImageView prevMarkerArrow;

    @NonNull
    public final LinearLayout categoryRatingContainer;

    @NonNull
    public final TextView eventNumber;

    @NonNull
    public final LinearLayout scoreContainer;

    @NonNull
    public final TextView tripScoreLabel;

    @NonNull
    public final LinearLayout mapScoreBreakdown;

    @NonNull
    public final RatingBar categoryRatingLow;

    @NonNull
    public final RatingBar categoryRating;

    @NonNull
    public final RatingBar categoryRatingMedium;

    @NonNull
    public final LinearLayout driveEventInfoContainer;

    @NonNull
    public final LinearLayout driveEventInfo;

    /**
     * The constructor takes all twenty-two references positionally, in the same order as the
     * lookups in bind. Adding or removing a view means changing the field, this parameter list and
     * the call at the end of bind together. Several parameters share a type, so a swapped argument
     * would still compile.
     */
    private FragmentMapTrip2Binding(@NonNull FrameLayout rootView, @NonNull RatingBar driveRatingLow, @NonNull RatingBar driveRatingBarHigh, @NonNull RatingBar driveRatingMedium, @NonNull MapTripSummaryBinding mapTripSummary, @NonNull LinearLayout mapFooterAnimated, @NonNull LinearLayout mapTripSummaryContainer, @NonNull View transparentOverlay, @NonNull Button centerMapButton, @NonNull TextView eventName, @NonNull ImageView nextMarkerArrow, @NonNull ImageView prevMarkerArrow, @NonNull LinearLayout categoryRatingContainer, @NonNull TextView eventNumber, @NonNull LinearLayout scoreContainer, @NonNull TextView tripScoreLabel, @NonNull LinearLayout mapScoreBreakdown, @NonNull RatingBar categoryRatingLow, @NonNull RatingBar categoryRating, @NonNull RatingBar categoryRatingMedium, @NonNull LinearLayout driveEventInfoContainer, @NonNull LinearLayout driveEventInfo) {
        this.rootView = rootView;
        this.driveRatingLow = driveRatingLow;
        this.driveRatingBarHigh = driveRatingBarHigh;
        this.driveRatingMedium = driveRatingMedium;
        this.mapTripSummary = mapTripSummary;
        this.mapFooterAnimated = mapFooterAnimated;
        this.mapTripSummaryContainer = mapTripSummaryContainer;
        this.transparentOverlay = transparentOverlay;
        this.centerMapButton = centerMapButton;
        this.eventName = eventName;
        this.nextMarkerArrow = nextMarkerArrow;
        this.prevMarkerArrow = prevMarkerArrow;
        this.categoryRatingContainer = categoryRatingContainer;
        this.eventNumber = eventNumber;
        this.scoreContainer = scoreContainer;
        this.tripScoreLabel = tripScoreLabel;
        this.mapScoreBreakdown = mapScoreBreakdown;
        this.categoryRatingLow = categoryRatingLow;
        this.categoryRating = categoryRating;
        this.categoryRatingMedium = categoryRatingMedium;
        this.driveEventInfoContainer = driveEventInfoContainer;
        this.driveEventInfo = driveEventInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapTrip2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapTrip2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only shapes the root's layout params. The root is added
        // to parent afterwards when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_map_trip_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapTrip2Binding bind(@NonNull View rootView) {
        // The labeled block lets each of the twenty-one lookups leave with a single break instead
        // of deeply nested ifs. After a break, id holds the id whose lookup returned null.
        int id;
        missingId: {
            id = R.id.drive_rating_low;
            RatingBar driveRatingLow = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (driveRatingLow == null) {
                break missingId;
            }

            id = R.id.drive_rating_bar_high;
            RatingBar driveRatingBarHigh = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (driveRatingBarHigh == null) {
                break missingId;
            }

            id = R.id.drive_rating_medium;
            RatingBar driveRatingMedium = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (driveRatingMedium == null) {
                break missingId;
            }

            id = R.id.map_trip_summary;
            // The included layout is first found as a plain View so that a null can be caught
            // before MapTripSummaryBinding.bind is called on it.
            View mapTripSummaryView = ViewBindings.findChildViewById(rootView, id);
            if (mapTripSummaryView == null) {
                break missingId;
            }
            // Only a null lookup breaks to missingId. Any exception thrown from
            // MapTripSummaryBinding.bind therefore propagates out of this method unchanged.
            MapTripSummaryBinding mapTripSummary = MapTripSummaryBinding.bind(mapTripSummaryView);

            id = R.id.map_footer_animated;
            LinearLayout mapFooterAnimated = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapFooterAnimated == null) {
                break missingId;
            }

            id = R.id.map_trip_summary_container;
            LinearLayout mapTripSummaryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapTripSummaryContainer == null) {
                break missingId;
            }

            id = R.id.transparent_overlay;
            // A cast to View never fails, so for this entry only a missing id can stop the lookup.
            View transparentOverlay = (View) ViewBindings.findChildViewById(rootView, id);
            if (transparentOverlay == null) {
                break missingId;
            }

            id = R.id.center_map_button;
            Button centerMapButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (centerMapButton == null) {
                break missingId;
            }

            id = R.id.event_name;
            TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventName == null) {
                break missingId;
            }

            id = R.id.next_marker_arrow;
            ImageView nextMarkerArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (nextMarkerArrow == null) {
                break missingId;
            }

            id = R.id.prev_marker_arrow;
            ImageView prevMarkerArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (prevMarkerArrow == null) {
                break missingId;
            }

            id = R.id.category_rating_container;
            LinearLayout categoryRatingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (categoryRatingContainer == null) {
                break missingId;
            }

            id = R.id.event_number;
            TextView eventNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventNumber == null) {
                break missingId;
            }

            id = R.id.score_container;
            LinearLayout scoreContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (scoreContainer == null) {
                break missingId;
            }

            id = R.id.trip_score_label;
            TextView tripScoreLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tripScoreLabel == null) {
                break missingId;
            }

            id = R.id.map_score_breakdown;
            LinearLayout mapScoreBreakdown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapScoreBreakdown == null) {
                break missingId;
            }

            id = R.id.category_rating_low;
            RatingBar categoryRatingLow = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (categoryRatingLow == null) {
                break missingId;
            }

            id = R.id.category_rating;
            RatingBar categoryRating = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (categoryRating == null) {
                break missingId;
            }

            id = R.id.category_rating_medium;
            RatingBar categoryRatingMedium = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (categoryRatingMedium == null) {
                break missingId;
            }

            id = R.id.drive_event_info_container;
            LinearLayout driveEventInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (driveEventInfoContainer == null) {
                break missingId;
            }

            id = R.id.drive_event_info;
            LinearLayout driveEventInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (driveEventInfo == null) {
                break missingId;
            }

            // The FrameLayout cast happens only here, after all lookups have passed. A root of
            // another type throws ClassCastException rather than the missing-view error.
            return new FragmentMapTrip2Binding((FrameLayout) rootView, driveRatingLow, driveRatingBarHigh, driveRatingMedium, mapTripSummary, mapFooterAnimated, mapTripSummaryContainer, transparentOverlay, centerMapButton, eventName, nextMarkerArrow, prevMarkerArrow, categoryRatingContainer, eventNumber, scoreContainer, tripScoreLabel, mapScoreBreakdown, categoryRatingLow, categoryRating, categoryRatingMedium, driveEventInfoContainer, driveEventInfo);
        }
        // For example, if drive_rating_low through event_name resolve but next_marker_arrow
        // returns null, id is R.id.next_marker_arrow and the message names that entry. Later
        // lookups are never tried, so a second missing view appears only after the first one is
        // restored.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
