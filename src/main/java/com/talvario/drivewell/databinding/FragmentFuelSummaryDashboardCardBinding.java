/*
 * Binds the fuel summary dashboard card layout to typed references for a title, a description,
 * fuel savings cost and value figures with their month labels, and two plain views for the card
 * container and a view-all control. The inflate overloads create the tree and hand its root to
 * bind. bind resolves all eight children in order and returns a complete binding, or throws naming
 * the first id it could not find.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_fuel_summary_dashboard_card layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentFuelSummaryDashboardCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView fuelSummaryDashboardDesc;

    @NonNull
    public final TextView fuelSavingsCostMonthTv;

    @NonNull
    public final TextView fuelSavingsValueMonthTv;

    /**
     * Held as a plain View rather than a layout subclass, so only View members can be used without
     * casting.
     */
    @NonNull
    public final View fuelSummaryDashboardParent;

    /**
     * Also typed as a plain View, so any click handling is attached through View methods alone.
     */
    @NonNull
    public final View fuelSummaryDashboardViewAll;

    @NonNull
    public final TextView fuelSummaryDashboardTitle;

    @NonNull
    public final TextView fuelSavingsCost;

    @NonNull
    public final TextView fuelSavingsValue;

    private FragmentFuelSummaryDashboardCardBinding(@NonNull LinearLayout rootView, @NonNull TextView fuelSummaryDashboardDesc, @NonNull TextView fuelSavingsCostMonthTv, @NonNull TextView fuelSavingsValueMonthTv, @NonNull View fuelSummaryDashboardParent, @NonNull View fuelSummaryDashboardViewAll, @NonNull TextView fuelSummaryDashboardTitle, @NonNull TextView fuelSavingsCost, @NonNull TextView fuelSavingsValue) {
        this.rootView = rootView;
        this.fuelSummaryDashboardDesc = fuelSummaryDashboardDesc;
        this.fuelSavingsCostMonthTv = fuelSavingsCostMonthTv;
        this.fuelSavingsValueMonthTv = fuelSavingsValueMonthTv;
        this.fuelSummaryDashboardParent = fuelSummaryDashboardParent;
        this.fuelSummaryDashboardViewAll = fuelSummaryDashboardViewAll;
        this.fuelSummaryDashboardTitle = fuelSummaryDashboardTitle;
        this.fuelSavingsCost = fuelSavingsCost;
        this.fuelSavingsValue = fuelSavingsValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFuelSummaryDashboardCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFuelSummaryDashboardCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root passed to bind, not
        // the parent. When attachToParent is true, the root is added to parent afterwards, which
        // must then be non-null.
        View root = inflater.inflate(R.layout.fragment_fuel_summary_dashboard_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFuelSummaryDashboardCardBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block with one failure exit: each lookup first stores its id, and a null result
        // breaks out so the code below can name that id. For example, if fuel_savings_cost is
        // missing, the six lookups before it succeed, id becomes R.id.fuel_savings_cost, and the
        // block exits before fuel_savings_value is searched.
        missingId: {
            id = R.id.fuel_summary_dashboard_desc;
            // ViewBindings.findChildViewById searches only beneath rootView, not rootView itself.
            // The cast to TextView throws ClassCastException instead of reaching the missing-view
            // path if a view of another class holds this id.
            TextView fuelSummaryDashboardDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fuelSummaryDashboardDesc == null) {
                break missingId;
            }

            id = R.id.fuel_savings_cost_month_tv;
            TextView fuelSavingsCostMonthTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fuelSavingsCostMonthTv == null) {
                break missingId;
            }

            id = R.id.fuel_savings_value_month_tv;
            TextView fuelSavingsValueMonthTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fuelSavingsValueMonthTv == null) {
                break missingId;
            }

            id = R.id.fuel_summary_dashboard_parent;
            View fuelSummaryDashboardParent = (View) ViewBindings.findChildViewById(rootView, id);
            if (fuelSummaryDashboardParent == null) {
                break missingId;
            }

            id = R.id.fuel_summary_dashboard_view_all;
            View fuelSummaryDashboardViewAll = (View) ViewBindings.findChildViewById(rootView, id);
            if (fuelSummaryDashboardViewAll == null) {
                break missingId;
            }

            id = R.id.fuel_summary_dashboard_title;
            TextView fuelSummaryDashboardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fuelSummaryDashboardTitle == null) {
                break missingId;
            }

            id = R.id.fuel_savings_cost;
            TextView fuelSavingsCost = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fuelSavingsCost == null) {
                break missingId;
            }

            id = R.id.fuel_savings_value;
            TextView fuelSavingsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fuelSavingsValue == null) {
                break missingId;
            }

            // The constructor runs only after all eight lookups have succeeded. The root cast
            // assumes the layout's top element is a LinearLayout.
            return new FragmentFuelSummaryDashboardCardBinding((LinearLayout) rootView, fuelSummaryDashboardDesc, fuelSavingsCostMonthTv, fuelSavingsValueMonthTv, fuelSummaryDashboardParent, fuelSummaryDashboardViewAll, fuelSummaryDashboardTitle, fuelSavingsCost, fuelSavingsValue);
        }
        // The numeric id is resolved to its full resource name, so the NullPointerException
        // message points at the missing view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
