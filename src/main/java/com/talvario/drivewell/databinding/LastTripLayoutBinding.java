/*
 * Wraps the last-trip card layout in a typed holder exposing its empty-state container, a header
 * with title and arrow texts, a no-trips text and a rating bar. lastTripParentLayout is not looked
 * up by id: bind stores the root itself there, so that field and getRootLayout return the same
 * LinearLayout. Every creation path ends in bind, which finds the other children once and throws
 * when one is absent.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.drivewell.R;

public final class LastTripLayoutBinding {
    private final LinearLayout rootView;

    public final LinearLayout emptyTripContainer;

    /**
     * Same object as rootView, because bind passes the root for both.
     */
    public final LinearLayout lastTripParentLayout;

    public final RelativeLayout latestTripHeader;

    public final TextView latestTripTitle;

    public final TextView navigateArrow;

    public final TextView noTripsYet;

    public final RatingBar tripCardRatingBar;

    @NonNull public static LastTripLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull public View getRoot() {
        return getRootLayout();
    }

    @NonNull public static LastTripLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater never attaches. A parent only gives layout params, and a true flag adds the
        // root manually, so passing true with a null parent fails at addView.
        View inflate = layoutInflater.inflate(R.layout.last_trip_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull public LinearLayout getRootLayout() {
        return this.rootView;
    }

    private LastTripLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RatingBar ratingBar) {
        this.rootView = linearLayout;
        this.emptyTripContainer = linearLayout2;
        this.lastTripParentLayout = linearLayout3;
        this.latestTripHeader = relativeLayout;
        this.latestTripTitle = textView;
        this.navigateArrow = textView2;
        this.noTripsYet = textView3;
        this.tripCardRatingBar = ratingBar;
    }

    /**
     * Six children are looked up in order, and each step sets i first, so the failure message
     * names the first missing one. For a layout that has everything except no_trips_yet, the
     * message names no_trips_yet.
     */
    @NonNull public static LastTripLayoutBinding bind(@NonNull View view) {
        int i = R.id.empty_trip_container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            // The root is cast only after empty_trip_container is found, so a missing container is
            // reported before a wrong root type would show up.
            LinearLayout linearLayout2 = (LinearLayout) view;
            i = R.id.latest_trip_header;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = R.id.latest_trip_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.navigate_arrow;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.no_trips_yet;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.trip_card_rating_bar;
                            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, i);
                            if (ratingBar != null) {
                                return new LastTripLayoutBinding(linearLayout2, linearLayout, linearLayout2, relativeLayout, textView, textView2, textView3, ratingBar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
