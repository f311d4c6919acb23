/*
 * Wraps a LinearLayout root that has no named child views: bind only checks the view for null and
 * casts it, and inflate inflates the vehicles layout and passes its root to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvario.drivewell.R;

public final class DashboardVehiclesBinding {
    private final LinearLayout rootView;

    private DashboardVehiclesBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DashboardVehiclesBinding bind(View view) {
        // No child lookup means no resource name to report, so a null view throws with the message
        // rootView, and a non-LinearLayout view throws ClassCastException.
        if (view != null) {
            return new DashboardVehiclesBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static DashboardVehiclesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DashboardVehiclesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Any children of this layout are reachable only through getRoot, since no fields hold
        // them.
        View inflate = layoutInflater.inflate(R.layout.dashboard_vehicles, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public View getRoot() {
        return getRootLayout();
    }
}
