/*
 * Routes a view click to one of several static adapter handlers, passing two untyped arguments
 * whose real types depend on the action code. Each case casts first and second to what its handler
 * expects, so a listener built with an action that does not match its arguments throws
 * ClassCastException only when clicked.
 */
package com.talvario.drivewell.adapters;

import android.app.Dialog;
import android.view.View;

import com.talvario.drivewell.managers.MetricType;
import com.talvario.drivewell.managers.models.TripDateCount;

/**
 * Dispatches a view click to the handler selected by {@code action}.
 */
public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Selects the handler: 0 is the plan select button, 1 a crash assist item, 2 a trip date
     * count, 3 a metric type, and any other value goes to the trip dialog view handler.
     */
    public final int action;
    public final Object first;
    public final Object second;

    public AdapterClickListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object second = this.second;
        Object first = this.first;
        switch (action) {
            case 0:
                SelectDrivingPlanAdapter.DrivingPlanViewHolder.onSelectButtonClick((SelectDrivingPlanAdapter.DrivingPlanViewHolder) first, (SelectDrivingPlanAdapter.OnDrivingPlanSelectedListener) second, view);
                return;
            case 1:
                CrashAssistAdapter.onItemClick((CrashAssistItem) first, (CrashAssistAdapter) second, view);
                return;
            case 2:
                MetricsExpandableListAdapter.onTripDateCountClick((MetricsExpandableListAdapter) first, (TripDateCount) second, view);
                return;
            case 3:
                MetricsExpandableListAdapter.onMetricTypeClick((MetricsExpandableListAdapter) first, (MetricType) second, view);
                return;
            default:
                TripAdapter.onDialogViewClick((TripAdapter) first, (Dialog) second, view);
                return;
        }
    }
}
