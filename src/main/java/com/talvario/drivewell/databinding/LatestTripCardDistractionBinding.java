/*
 * Wraps the latest-trip distraction card layout, whose root is a LinearLayout containing a card,
 * header texts, an empty-state container and an included footer. The footer is exposed as its own
 * LatestTripCardFooterBinding rather than as a raw view; bind builds it from the view found under
 * latest_trip_card_footer_id. Creation always ends in bind, so one call finds both this layout's
 * children and the footer's.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talvario.drivewell.R;

public final class LatestTripCardDistractionBinding {
    private final LinearLayout rootView;

    public final RelativeLayout emptyTripContainer;

    /**
     * Nested binding whose views come from the footer's own bind, not from this class.
     */
    public final LatestTripCardFooterBinding latestTripCardFooterId;

    public final RelativeLayout latestTripHeader;

    public final TextView latestTripTitle;

    public final TextView navigateArrow;

    public final TextView noTripsYet;

    public final CardView tripCard;

    @NonNull public static LatestTripCardDistractionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull public View getRoot() {
        return getRootLayout();
    }

    @NonNull public static LatestTripCardDistractionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater never attaches. A parent only gives layout params, and a true flag adds the
        // root manually, so it requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.latest_trip_card_distraction, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull public LinearLayout getRootLayout() {
        return this.rootView;
    }

    private LatestTripCardDistractionBinding(@NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull LatestTripCardFooterBinding latestTripCardFooterBinding, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull CardView cardView) {
        this.rootView = linearLayout;
        this.emptyTripContainer = relativeLayout;
        this.latestTripCardFooterId = latestTripCardFooterBinding;
        this.latestTripHeader = relativeLayout2;
        this.latestTripTitle = textView;
        this.navigateArrow = textView2;
        this.noTripsYet = textView3;
        this.tripCard = cardView;
    }

    /**
     * Lookups run in field order, and i is reset before each one, so a null result names the child
     * that was missing.
     */
    @NonNull public static LatestTripCardDistractionBinding bind(@NonNull View view) {
        int i = R.id.empty_trip_container;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
        if (relativeLayout != null) {
            i = R.id.latest_trip_card_footer_id;
            // Kept as a plain View because it is handed to the footer binding rather than stored
            // directly.
            View footerView = ViewBindings.findChildViewById(view, i);
            if (footerView != null) {
                // The footer's bind runs before the remaining lookups, so it can throw first. A
                // footer missing one of its own children, or whose root is not a ConstraintLayout,
                // fails here even when the header or card are also absent, and the message then
                // names the missing footer child.
                LatestTripCardFooterBinding footerBinding = LatestTripCardFooterBinding.bind(footerView);
                i = R.id.latest_trip_header;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (relativeLayout2 != null) {
                    i = R.id.latest_trip_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.navigate_arrow;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.no_trips_yet;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.trip_card;
                                CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                                if (cardView != null) {
                                    // The root is cast to LinearLayout only here, after all seven
                                    // children have been found.
                                    return new LatestTripCardDistractionBinding((LinearLayout) view, relativeLayout, footerBinding, relativeLayout2, textView, textView2, textView3, cardView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
