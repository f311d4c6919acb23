/*
 * Holds typed references to the views of the map_trip_summary layout, so callers can use them
 * without repeating id lookups. An instance comes from one of the inflate methods, which inflate
 * the layout and hand its root to bind, or from bind called directly on a view that is already
 * inflated. bind resolves the seven required children by id in a fixed order and constructs the
 * object only after all of them are found. If any lookup fails, it throws an exception that names
 * the first id it could not find.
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
 * Binding for the map_trip_summary layout: a LinearLayout root holding the views its screen reads.
 */
public final class MapTripSummaryBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, returned by getRoot; it is the very view that was passed to
     * bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtStartCity;

    @NonNull
    public final TextView txtEndCity;

    @NonNull
    public final TextView txtStartTime;

    @NonNull
    public final TextView txtEndTime;

    @NonNull
    public final TextView driveDistanceForDurationTextView;

    @NonNull
    public final ImageView mapNavigationLeft;

    @NonNull
    public final ImageView mapNavigationRight;

    private MapTripSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView txtStartCity, @NonNull TextView txtEndCity, @NonNull TextView txtStartTime, @NonNull TextView txtEndTime, @NonNull TextView driveDistanceForDurationTextView, @NonNull ImageView mapNavigationLeft, @NonNull ImageView mapNavigationRight) {
        this.rootView = rootView;
        this.txtStartCity = txtStartCity;
        this.txtEndCity = txtEndCity;
        this.txtStartTime = txtStartTime;
        this.txtEndTime = txtEndTime;
        this.driveDistanceForDurationTextView = driveDistanceForDurationTextView;
        this.mapNavigationLeft = mapNavigationLeft;
        this.mapNavigationRight = mapNavigationRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the root gets no layout params from a
     * container; use the three-argument form when the parent is known.
     */
    @NonNull
    public static MapTripSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false so the returned view is the layout's
     * own root, not the parent; a given parent still supplies layout params, and attaching is done
     * separately by addView only when attachToParent is true.
     */
    @NonNull
    public static MapTripSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.map_trip_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: rootView must be a LinearLayout that contains all seven ids, or an exception is
     * thrown and no binding is returned.
     */
    @NonNull
    public static MapTripSummaryBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names the view that was missing.
        int id;
        // A null lookup breaks out of this labeled block and skips every later lookup; the code
        // after the block runs only on failure. For example, if txt_start_city is found but
        // txt_end_city is not, the break leaves id equal to R.id.txt_end_city and the remaining
        // five lookups never run.
        missingId: {
            id = R.id.txt_start_city;
            TextView txtStartCity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtStartCity == null) {
                break missingId;
            }

            id = R.id.txt_end_city;
            TextView txtEndCity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtEndCity == null) {
                break missingId;
            }

            id = R.id.txt_start_time;
            TextView txtStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtStartTime == null) {
                break missingId;
            }

            id = R.id.txt_end_time;
            TextView txtEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtEndTime == null) {
                break missingId;
            }

            id = R.id.drive_distance_for_duration_text_view;
            TextView driveDistanceForDurationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (driveDistanceForDurationTextView == null) {
                break missingId;
            }

            id = R.id.map_navigation_left;
            ImageView mapNavigationLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mapNavigationLeft == null) {
                break missingId;
            }

            id = R.id.map_navigation_right;
            ImageView mapNavigationRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mapNavigationRight == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new MapTripSummaryBinding((LinearLayout) rootView, txtStartCity, txtEndCity, txtStartTime, txtEndTime, driveDistanceForDurationTextView, mapNavigationLeft, mapNavigationRight);
        }
        // getResourceName returns the full package:type/entry name, such as one ending in
        // id/txt_end_city, which makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
