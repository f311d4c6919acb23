/*
 * Holds the two content containers of a combo card whose root is a LinearLayout. inflate inflates
 * the layout and passes its root to bind, which requires both children and otherwise throws naming
 * the first missing one.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvario.drivewell.R;

public final class DashComboCardBinding {
    public final LinearLayout cardOneContent;
    public final LinearLayout cardTwoContent;
    private final LinearLayout rootView;

    private DashComboCardBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        this.rootView = linearLayout;
        this.cardOneContent = linearLayout2;
        this.cardTwoContent = linearLayout3;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DashComboCardBinding bind(View view) {
        // Lookup order sets which ID is reported: if both containers are absent, the message names
        // card_one_content.
        int i = R.id.card_one_content;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.card_one_content);
        if (linearLayout != null) {
            i = R.id.card_two_content;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.card_two_content);
            if (linearLayout2 != null) {
                // The root itself is cast, so a root of another type throws ClassCastException
                // even when both children exist.
                return new DashComboCardBinding((LinearLayout) view, linearLayout, linearLayout2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DashComboCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DashComboCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here so that bind receives the inflated root; a true z with a null
        // viewGroup throws at addView.
        View inflate = layoutInflater.inflate(R.layout.dash_combo_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public View getRoot() {
        return getRootLayout();
    }
}
