/*
 * Wraps the distraction summary card layout in a typed holder exposing a DistractionView plus
 * title and arrow texts. The root LinearLayout is stored twice, as rootView and as
 * distractionCardParent, so both fields give the same view. All creation paths end in bind.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DistractionView;

public final class LayoutDistractionCardBinding {
    private final LinearLayout rootView;

    public final LinearLayout distractionCardParent;

    public final DistractionView distractionView;

    public final TextView navigateArrow;

    public final TextView title;

    @NonNull public static LayoutDistractionCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull public View getRoot() {
        return getRootLayout();
    }

    @NonNull public static LayoutDistractionCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater never attaches. The parent only lends layout params, and a true flag adds
        // the root by hand, which requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.layout_distraction_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull public LinearLayout getRootLayout() {
        return this.rootView;
    }

    private LayoutDistractionCardBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull DistractionView distractionView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.distractionCardParent = linearLayout2;
        this.distractionView = distractionView2;
        this.navigateArrow = textView;
        this.title = textView2;
    }

    /**
     * Three children are looked up in order, with i updated before each lookup. So a missing title
     * gives a message naming title after the other two were found.
     */
    @NonNull public static LayoutDistractionCardBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even if children are also missing.
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.distraction_view;
        DistractionView distractionView2 = (DistractionView) ViewBindings.findChildViewById(view, i);
        if (distractionView2 != null) {
            i = R.id.navigate_arrow;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // The root fills both the root slot and distractionCardParent.
                    return new LayoutDistractionCardBinding(linearLayout, linearLayout, distractionView2, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
