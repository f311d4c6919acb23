/*
 * Gives typed access to a trip entry whose root LinearLayout holds thirteen required children:
 * five TextViews, three ImageViews, two LinearLayouts and three RatingBars. The inflate overloads
 * build the tree from family_trip_container and hand it to bind. bind finds each child by id
 * anywhere below the root, casts it to its field's type and passes all of them to the private
 * constructor in one call. The instance keeps no other state, so its fields point at the same
 * views for as long as it lives.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for the family_trip_container layout: a LinearLayout root holding the views its screen reads.
 */
public final class FamilyTripContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView driveLocationTextView;

    @NonNull
    public final TextView driveVehicleName;

    @NonNull
    public final TextView driveStartTimeTextView;

    @NonNull
    public final TextView driveDistanceForDurationTextView;

    /**
     * The view under R.id.map must be an ImageView or a subclass, or the cast in bind throws
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final ImageView map;

    @NonNull
    public final ImageView driveLabelImageView;

    /**
     * tripLayout and ratingBarContainer are bound as containers in their own right. Views inside
     * them are still found from the root, because each child's findViewById searches its whole
     * subtree.
     */
    @NonNull
    public final LinearLayout tripLayout;

    @NonNull
    public final LinearLayout ratingBarContainer;

    /**
     * Three separate RatingBars are required, and the binding only holds them without choosing
     * between them, so all three ids must exist in the layout for bind to succeed.
     */
    @NonNull
    public final RatingBar driveRatingBar;

    @NonNull
    public final RatingBar driveRatingBarLow;

    @NonNull
    public final RatingBar driveRatingBarMedium;

    @NonNull
    public final TextView driveStatusTextView;

    @NonNull
    public final ImageView lowBatteryIcon;

    /**
     * The argument order must match the call at the end of bind exactly. Neighbours often share a
     * type, such as the five TextViews, so a swapped pair still compiles and binds a field to the
     * wrong view.
     */
    private FamilyTripContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView driveLocationTextView, @NonNull TextView driveVehicleName, @NonNull TextView driveStartTimeTextView, @NonNull TextView driveDistanceForDurationTextView, @NonNull ImageView map, @NonNull ImageView driveLabelImageView, @NonNull LinearLayout tripLayout, @NonNull LinearLayout ratingBarContainer, @NonNull RatingBar driveRatingBar, @NonNull RatingBar driveRatingBarLow, @NonNull RatingBar driveRatingBarMedium, @NonNull TextView driveStatusTextView, @NonNull ImageView lowBatteryIcon) {
        this.rootView = rootView;
        this.driveLocationTextView = driveLocationTextView;
        this.driveVehicleName = driveVehicleName;
        this.driveStartTimeTextView = driveStartTimeTextView;
        this.driveDistanceForDurationTextView = driveDistanceForDurationTextView;
        this.map = map;
        this.driveLabelImageView = driveLabelImageView;
        this.tripLayout = tripLayout;
        this.ratingBarContainer = ratingBarContainer;
        this.driveRatingBar = driveRatingBar;
        this.driveRatingBarLow = driveRatingBarLow;
        this.driveRatingBarMedium = driveRatingBarMedium;
        this.driveStatusTextView = driveStatusTextView;
        this.lowBatteryIcon = lowBatteryIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyTripContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyTripContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, because with true the addView call
        // below needs a real parent.
        View root = inflater.inflate(R.layout.family_trip_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyTripContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order written here, and the first null stops the search. If
            // drive_vehicle_name and map were both absent, id would hold R.id.drive_vehicle_name
            // at the break, and only that name would appear in the exception.
            id = R.id.drive_location_text_view;
            TextView driveLocationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (driveLocationTextView == null) {
                break missingId;
            }

            id = R.id.drive_vehicle_name;
            TextView driveVehicleName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (driveVehicleName == null) {
                break missingId;
            }

            id = R.id.drive_start_time_text_view;
            TextView driveStartTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (driveStartTimeTextView == null) {
                break missingId;
            }

            id = R.id.drive_distance_for_duration_text_view;
            TextView driveDistanceForDurationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (driveDistanceForDurationTextView == null) {
                break missingId;
            }

            id = R.id.map;
            ImageView map = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.drive_label_image_view;
            ImageView driveLabelImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (driveLabelImageView == null) {
                break missingId;
            }

            id = R.id.trip_layout;
            LinearLayout tripLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tripLayout == null) {
                break missingId;
            }

            id = R.id.rating_bar_container;
            LinearLayout ratingBarContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ratingBarContainer == null) {
                break missingId;
            }

            id = R.id.drive_rating_bar;
            RatingBar driveRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (driveRatingBar == null) {
                break missingId;
            }

            id = R.id.drive_rating_bar_low;
            RatingBar driveRatingBarLow = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (driveRatingBarLow == null) {
                break missingId;
            }

            id = R.id.drive_rating_bar_medium;
            RatingBar driveRatingBarMedium = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (driveRatingBarMedium == null) {
                break missingId;
            }

            id = R.id.drive_status_text_view;
            TextView driveStatusTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (driveStatusTextView == null) {
                break missingId;
            }

            id = R.id.low_battery_icon;
            ImageView lowBatteryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lowBatteryIcon == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found. A tree with a
            // different root type therefore passes all thirteen lookups and then fails here with
            // ClassCastException.
            return new FamilyTripContainerBinding((LinearLayout) rootView, driveLocationTextView, driveVehicleName, driveStartTimeTextView, driveDistanceForDurationTextView, map, driveLabelImageView, tripLayout, ratingBarContainer, driveRatingBar, driveRatingBarLow, driveRatingBarMedium, driveStatusTextView, lowBatteryIcon);
        }
        // getResourceName turns the numeric id into its package:type/entry form. The message ends
        // in id/low_battery_icon, for instance, when that icon is the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
