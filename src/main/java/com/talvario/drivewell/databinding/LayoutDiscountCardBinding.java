/*
 * Wraps the discount card layout in a typed holder exposing a title text, a percentage text and a
 * divider view. Both inflate methods lead to bind, which finds the three children by id once.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvario.drivewell.R;

public final class LayoutDiscountCardBinding {
    private final ConstraintLayout rootView;

    public final TextView cardTitle;

    public final TextView discountPercentage;

    public final View divider;

    @NonNull public static LayoutDiscountCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull public View getRoot() {
        return getRootLayout();
    }

    @NonNull public static LayoutDiscountCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attaching is never done by the inflater. The parent only gives layout params, and a true
        // flag adds the root manually, so true needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.layout_discount_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    private LayoutDiscountCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view) {
        this.rootView = constraintLayout;
        this.cardTitle = textView;
        this.discountPercentage = textView2;
        this.divider = view;
    }

    /**
     * Lookups go title, percentage, divider, each setting i first, so the error names the first
     * absent child. If card_title is present but discount_percentage is not, the divider is never
     * searched and the message names discount_percentage.
     */
    @NonNull public static LayoutDiscountCardBinding bind(@NonNull View view) {
        int i = R.id.card_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.discount_percentage;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.divider;
                View dividerView = ViewBindings.findChildViewById(view, i);
                if (dividerView != null) {
                    // The root must be a ConstraintLayout, or this cast throws.
                    return new LayoutDiscountCardBinding((ConstraintLayout) view, textView, textView2, dividerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
