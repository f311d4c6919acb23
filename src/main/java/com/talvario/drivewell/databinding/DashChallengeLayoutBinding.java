/*
 * Binds the challenge dashboard card layout. Either inflate overload inflates the layout resource
 * and hands the root to bind, which can also be called directly on a view inflated elsewhere. bind
 * looks up nine required child views by ID and wraps them, with the ConstraintLayout root, in an
 * immutable holder. Callers reach the views through the public final fields and the root through
 * getRoot or getRootLayout; the holder keeps no other state.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;

/**
 * Each public field is set once in the private constructor and never reassigned, so a binding
 * always refers to the views of the one hierarchy it was built from.
 */
public final class DashChallengeLayoutBinding {
    public final RecyclerView achievementsList;
    public final TextView cardTitle;
    public final RelativeLayout joinButton;
    public final LinearLayout main;
    public final TextView navigateArrow;
    public final TextView numDaysLeftText;
    public final ProgressBar standardButtonLoading;
    public final TextView standardButtonText;
    /**
     * Kept private and exposed two ways: through getRootLayout with its concrete type, and through
     * getRoot as a plain View.
     */
    private final ConstraintLayout rootView;
    /**
     * Typed as plain View, so callers get no widget-specific methods without a cast.
     */
    public final View transparentOverlay;

    private DashChallengeLayoutBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView, RelativeLayout relativeLayout, LinearLayout linearLayout, TextView textView2, TextView textView3, ProgressBar progressBar, TextView textView4, View view) {
        this.rootView = constraintLayout;
        this.achievementsList = recyclerView;
        this.cardTitle = textView;
        this.joinButton = relativeLayout;
        this.main = linearLayout;
        this.navigateArrow = textView2;
        this.numDaysLeftText = textView3;
        this.standardButtonLoading = progressBar;
        this.standardButtonText = textView4;
        this.transparentOverlay = view;
    }

    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Never returns a partially filled binding: any missing child view aborts with an exception,
     * and a root that is not a ConstraintLayout fails the cast in the final constructor call with
     * a ClassCastException.
     */
    public static DashChallengeLayoutBinding bind(View view) {
        // i is updated before each lookup, so when a lookup returns null it still holds that
        // view's ID. For example, with the achievements list present but the card title absent,
        // the message names card_title.
        int i = R.id.achievements_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.achievements_list);
        if (recyclerView != null) {
            i = R.id.card_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.card_title);
            if (textView != null) {
                i = R.id.join_button;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.join_button);
                if (relativeLayout != null) {
                    i = R.id.main;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.main);
                    if (linearLayout != null) {
                        i = R.id.navigate_arrow;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.navigate_arrow);
                        if (textView2 != null) {
                            i = R.id.num_days_left_text;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.num_days_left_text);
                            if (textView3 != null) {
                                i = R.id.standard_button_loading;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.standard_button_loading);
                                if (progressBar != null) {
                                    i = R.id.standard_button_text;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.standard_button_text);
                                    if (textView4 != null) {
                                        i = R.id.transparent_overlay;
                                        View overlayView = ViewBindings.findChildViewById(view, R.id.transparent_overlay);
                                        if (overlayView != null) {
                                            // Reached only when all nine lookups returned non-null
                                            // views. Four parameters share the TextView type, so a
                                            // swapped argument would still compile but bind a view
                                            // to the wrong field.
                                            return new DashChallengeLayoutBinding((ConstraintLayout) view, recyclerView, textView, relativeLayout, linearLayout, textView2, textView3, progressBar, textView4, overlayView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored ID into its full resource name, so the error names the
        // missing view rather than giving a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without a parent, so no parent LayoutParams are generated for the root, and the
     * caller must attach it.
     */
    public static DashChallengeLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DashChallengeLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false and attaching is done manually below. This keeps the
        // returned view the inflated layout rather than the parent; a given parent is only used to
        // produce layout params.
        View inflate = layoutInflater.inflate(R.layout.dash_challenge_layout, viewGroup, false);
        // When z is true, viewGroup must be non-null, or addView throws a NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a layout missing a required view may already have been
        // added to the parent when the exception is thrown.
        return bind(inflate);
    }

    public View getRoot() {
        return getRootLayout();
    }
}
