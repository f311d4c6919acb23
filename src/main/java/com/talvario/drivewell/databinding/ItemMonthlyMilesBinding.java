/*
 * Wraps the monthly-miles list item layout in a typed holder with direct fields for its chart
 * widget, two text views and a plain view. Both inflate methods end in bind, and bind can also
 * take a root that was inflated elsewhere. Either way each child is found by id once, so callers
 * read fields instead of searching the view tree.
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
import com.talvario.drivewell.widgets.MonthlyMilesView;

public final class ItemMonthlyMilesBinding {
    private final ConstraintLayout rootView;

    public final MonthlyMilesView monthlyMilesView;

    public final TextView txtDate;

    public final TextView txtTitle;

    public final View view;

    /**
     * Inflates with no parent, so the root gets no layout params from a container and comes back
     * unattached.
     */
    @NonNull public static ItemMonthlyMilesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull public View getRoot() {
        return getRootLayout();
    }

    @NonNull public static ItemMonthlyMilesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater is never told to attach. A given parent only supplies layout params, and
        // the root is added by hand below, so bind always gets the layout's own root and not the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.item_monthly_miles, viewGroup, false);
        if (z) {
            // A true flag requires a non-null parent, since addView is called on it.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    private ItemMonthlyMilesBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MonthlyMilesView monthlyMilesView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view2) {
        this.rootView = constraintLayout;
        this.monthlyMilesView = monthlyMilesView2;
        this.txtDate = textView;
        this.txtTitle = textView2;
        this.view = view2;
    }

    /**
     * Each lookup sets i before it runs, so when one returns null, i names that child. For
     * example, a layout lacking txt_date fails with that resource name. The root must be a
     * ConstraintLayout, or the final cast throws.
     */
    @NonNull public static ItemMonthlyMilesBinding bind(@NonNull View view2) {
        int i = R.id.monthly_miles_view;
        MonthlyMilesView monthlyMilesView2 = (MonthlyMilesView) ViewBindings.findChildViewById(view2, i);
        if (monthlyMilesView2 != null) {
            i = R.id.txt_date;
            TextView textView = (TextView) ViewBindings.findChildViewById(view2, i);
            if (textView != null) {
                i = R.id.txt_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view2, i);
                if (textView2 != null) {
                    i = R.id.view;
                    View childView = ViewBindings.findChildViewById(view2, i);
                    if (childView != null) {
                        return new ItemMonthlyMilesBinding((ConstraintLayout) view2, monthlyMilesView2, textView, textView2, childView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i)));
    }
}
