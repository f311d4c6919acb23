package com.talvario.drivewell.app;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.Lifecycle;

import com.talvario.drivewell.util.RX;
import com.talvario.sdk.types.Profile;

/**
 * Implements three callback interfaces, but only accept switches on action. a and c always cast
 * target to TripDetailActivity and read extra as a Boolean and an O2.i_2 respectively.
 */
public final class TripDetailCallback implements RX.Consumer, O2.g_2, O2.e_2 {
    public final /* synthetic */ int action;
    public final /* synthetic */ Object extra;
    public final /* synthetic */ Object target;

    public /* synthetic */ TripDetailCallback(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override // O2.g_2
    public final void a(Q2.d_2 marker) {
        TripDetailActivity.handleMarkerClick((TripDetailActivity) this.target, (Boolean) this.extra, marker);
    }

    @Override // com.talvario.drivewell.util.RX.Consumer
    public final void accept(Object value) {
        int action = this.action;
        Object extra = this.extra;
        Object target = this.target;
        // Action 0 expects a String extra and a lifecycle event, and 1 expects a ViewGroup and a
        // Boolean; any other value is treated as the feedback dialog case.
        switch (action) {
            case 0:
                AppModelActivity.onCrashFlowResumed((AppModelActivity) target, (String) extra, (Lifecycle.Event) value);
                return;
            case 1:
                SettingsFragment.onShowOptOutUi((SettingsFragment) target, (ViewGroup) extra, (Boolean) value);
                return;
            default:
                TripDetailFeedbackDialog.onProfileLoaded((TripDetailFeedbackDialog) target, (Button) extra, (Profile) value);
                return;
        }
    }

    @Override // O2.e_2
    public final boolean c(Q2.d_2 marker) {
        return TripDetailActivity.onShowMarker((TripDetailActivity) this.target, (O2.i_2) this.extra, marker);
    }
}
