/*
 * Wraps the distraction footer layout in a typed holder. The layout is a ConstraintLayout holding
 * four text views for counts and times, an explanation text, a barrier and a guideline. The
 * distraction card binding builds this class through bind from its included footer view, and it
 * can also be inflated alone through either inflate method. bind finds all seven children once, so
 * the layout helpers are reachable from code as well as the texts.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvario.drivewell.R;

public final class LatestTripCardFooterBinding {
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout helper that is still a View with an id, so it is found the same way as
     * the texts.
     */
    public final Barrier barrier;

    public final TextView distractionCountHighlight;

    public final TextView distractionDetailsCountText;

    public final TextView distractionDetailsTimeText;

    public final TextView distractionTimeHighlight;

    /**
     * Looked up and cast like the others, so a plain View under this id would fail the cast in
     * bind.
     */
    public final Guideline halfGuideline;

    public final TextView phoneDistractionExplanationTextView;

    @NonNull public static LatestTripCardFooterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull public View getRoot() {
        return getRootLayout();
    }

    @NonNull public static LatestTripCardFooterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Never attached by the inflater. A given parent supplies layout params only, and a true
        // flag adds the root by hand, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.latest_trip_card_footer, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    private LatestTripCardFooterBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Barrier barrier2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull Guideline guideline, @NonNull TextView textView5) {
        this.rootView = constraintLayout;
        this.barrier = barrier2;
        this.distractionCountHighlight = textView;
        this.distractionDetailsCountText = textView2;
        this.distractionDetailsTimeText = textView3;
        this.distractionTimeHighlight = textView4;
        this.halfGuideline = guideline;
        this.phoneDistractionExplanationTextView = textView5;
    }

    /**
     * Seven lookups run in a fixed chain, barrier first and the explanation text last, and i holds
     * the id of the current step. If only half_guideline were missing, the exception would name
     * half_guideline after the four text lookups had succeeded. When this is called from the
     * distraction card binding, the exception passes up through that binding's bind.
     */
    @NonNull public static LatestTripCardFooterBinding bind(@NonNull View view) {
        int i = R.id.barrier;
        Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view, i);
        if (barrier2 != null) {
            i = R.id.distraction_count_highlight;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.distraction_details_count_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.distraction_details_time_text;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.distraction_time_highlight;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            i = R.id.half_guideline;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                            if (guideline != null) {
                                i = R.id.phone_distraction_explanation_text_view;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView5 != null) {
                                    // The root must be a ConstraintLayout, or this cast throws.
                                    return new LatestTripCardFooterBinding((ConstraintLayout) view, barrier2, textView, textView2, textView3, textView4, guideline, textView5);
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
