/*
 * Binds a vehicles card. bind looks up four required children of the LinearLayout root (an
 * empty-trip container, two texts and a vehicles container) and stores them with the root. The
 * inflate overloads inflate the card layout, optionally add it to a parent, then call bind, which
 * throws naming the first missing view.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;

public final class DashboardVehiclesCardBinding {
    public final RelativeLayout emptyTripContainer;
    public final TextView latestTripTitle;
    public final TextView noTripsYet;
    private final LinearLayout rootView;
    /**
     * Distinct from the root even though both are LinearLayouts: the root is the passed view,
     * while this is a child found by its own ID.
     */
    public final LinearLayout vehiclesContainer;

    private DashboardVehiclesCardBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView, TextView textView2, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.emptyTripContainer = relativeLayout;
        this.latestTripTitle = textView;
        this.noTripsYet = textView2;
        this.vehiclesContainer = linearLayout2;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DashboardVehiclesCardBinding bind(View view) {
        // Lookup order (empty_trip_container, latest_trip_title, no_trips_yet, vehicles_container)
        // decides the reported ID; with the last two missing, the message names no_trips_yet.
        int i = R.id.empty_trip_container;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.empty_trip_container);
        if (relativeLayout != null) {
            i = R.id.latest_trip_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.latest_trip_title);
            if (textView != null) {
                i = R.id.no_trips_yet;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.no_trips_yet);
                if (textView2 != null) {
                    i = R.id.vehicles_container;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vehicles_container);
                    if (linearLayout != null) {
                        // The local linearLayout here is the child vehicles container, while the
                        // root LinearLayout is the cast view; the two go into different
                        // constructor slots.
                        return new DashboardVehiclesCardBinding((LinearLayout) view, relativeLayout, textView, textView2, linearLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DashboardVehiclesCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DashboardVehiclesCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // false keeps inflate from attaching, so bind gets the card root. Attaching when z is true
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dashboard_vehicles_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public View getRoot() {
        return getRootLayout();
    }
}
