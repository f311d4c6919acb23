/*
 * Gives typed access to the views of the streaks_item_dash layout: a streak image and name, best
 * and current values for trip count, distance or time, and time frame, and two label views.
 * inflate creates the tree from that layout and passes its root to bind. bind resolves ten
 * children in a fixed order and constructs the binding only once all are present. The first
 * missing view triggers an exception naming its id. The ids, types and order match
 * StreaksItemBinding, and only the inflated layout differs.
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
 * Binding for the streaks_item_dash layout: a LinearLayout root holding the views its screen reads.
 */
public final class StreaksItemDashBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView streakImage;

    @NonNull
    public final TextView streakName;

    @NonNull
    public final TextView numTripsBest;

    /**
     * Current counterpart of numTripsBest; the other paired fields keep the same best/current
     * split.
     */
    @NonNull
    public final TextView numTripsCurrent;

    @NonNull
    public final TextView totalDistanceTimeBest;

    @NonNull
    public final TextView totalDistanceTimeCurrent;

    @NonNull
    public final TextView streaksTotalLabel;

    @NonNull
    public final TextView streaksTotalCurrentLabel;

    @NonNull
    public final TextView timeFrameBest;

    @NonNull
    public final TextView timeFrameCurrent;

    private StreaksItemDashBinding(@NonNull LinearLayout rootView, @NonNull ImageView streakImage, @NonNull TextView streakName, @NonNull TextView numTripsBest, @NonNull TextView numTripsCurrent, @NonNull TextView totalDistanceTimeBest, @NonNull TextView totalDistanceTimeCurrent, @NonNull TextView streaksTotalLabel, @NonNull TextView streaksTotalCurrentLabel, @NonNull TextView timeFrameBest, @NonNull TextView timeFrameCurrent) {
        this.rootView = rootView;
        this.streakImage = streakImage;
        this.streakName = streakName;
        this.numTripsBest = numTripsBest;
        this.numTripsCurrent = numTripsCurrent;
        this.totalDistanceTimeBest = totalDistanceTimeBest;
        this.totalDistanceTimeCurrent = totalDistanceTimeCurrent;
        this.streaksTotalLabel = streaksTotalLabel;
        this.streaksTotalCurrentLabel = streaksTotalCurrentLabel;
        this.timeFrameBest = timeFrameBest;
        this.timeFrameCurrent = timeFrameCurrent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching.
     */
    @NonNull
    public static StreaksItemDashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation; attaching is done with addView
     * so that bind gets the layout root rather than the parent.
     */
    @NonNull
    public static StreaksItemDashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.streaks_item_dash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout holding all ten ids, or no binding is returned.
     */
    @NonNull
    public static StreaksItemDashBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here with id still set, skipping the rest. If only
        // time_frame_current is missing, all nine earlier lookups succeed and the break carries
        // R.id.time_frame_current.
        missingId: {
            id = R.id.streak_image;
            ImageView streakImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (streakImage == null) {
                break missingId;
            }

            id = R.id.streak_name;
            TextView streakName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (streakName == null) {
                break missingId;
            }

            id = R.id.num_trips_best;
            TextView numTripsBest = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (numTripsBest == null) {
                break missingId;
            }

            id = R.id.num_trips_current;
            TextView numTripsCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (numTripsCurrent == null) {
                break missingId;
            }

            id = R.id.total_distance_time_best;
            TextView totalDistanceTimeBest = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalDistanceTimeBest == null) {
                break missingId;
            }

            id = R.id.total_distance_time_current;
            TextView totalDistanceTimeCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalDistanceTimeCurrent == null) {
                break missingId;
            }

            id = R.id.streaks_total_label;
            TextView streaksTotalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (streaksTotalLabel == null) {
                break missingId;
            }

            id = R.id.streaks_total_current_label;
            TextView streaksTotalCurrentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (streaksTotalCurrentLabel == null) {
                break missingId;
            }

            id = R.id.time_frame_best;
            TextView timeFrameBest = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeFrameBest == null) {
                break missingId;
            }

            id = R.id.time_frame_current;
            TextView timeFrameCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeFrameCurrent == null) {
                break missingId;
            }

            // Reached only when all ten views were found.
            return new StreaksItemDashBinding((LinearLayout) rootView, streakImage, streakName, numTripsBest, numTripsCurrent, totalDistanceTimeBest, totalDistanceTimeCurrent, streaksTotalLabel, streaksTotalCurrentLabel, timeFrameBest, timeFrameCurrent);
        }
        // The failing id is converted to its resource name so that the message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
