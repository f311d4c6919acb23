/*
 * Combines an RX.Consumer with Google Maps info window and marker click callbacks, all built from
 * one code, an untyped target and an untyped extra. The interface the caller registers the object
 * under decides which types the fields must hold. For example, accept with code 1 needs a
 * SettingsFragment target and a ViewGroup extra, and it receives a Boolean value.
 */
package com.talvario.drivewell.app;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.Lifecycle;

import com.talvario.drivewell.util.RX;
import com.talvario.sdk.types.Profile;

/**
 * Implements three callback interfaces, but only accept switches on action. a and c always cast
 * target to TripDetailActivity and read extra as a Boolean and a GoogleMap respectively.
 */
public final class TripDetailCallback implements RX.Consumer, com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
    public final /* synthetic */ int action;
    /**
     * Its type depends on use: a String, ViewGroup or Button in accept, a Boolean for info window
     * clicks, and a GoogleMap for marker clicks.
     */
    public final /* synthetic */ Object extra;
    public final /* synthetic */ Object target;

    public /* synthetic */ TripDetailCallback(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override // GoogleMap.OnInfoWindowClickListener
    public final void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        TripDetailActivity.handleMarkerClick((TripDetailActivity) this.target, (Boolean) this.extra, marker);
    }

    @Override // com.talvario.drivewell.util.RX.Consumer
    public final void accept(Object value) {
        int action = this.action;
        Object extra = this.extra;
        Object target = this.target;
        switch (action) {
            case 0:
                AppModelActivity.onCrashFlowResumed((AppModelActivity) target, (String) extra, (Lifecycle.Event) value);
                return;
            case 1:
                SettingsFragment.onShowOptOutUi((SettingsFragment) target, (ViewGroup) extra, (Boolean) value);
                return;
            // Codes other than 0 and 1 treat the value as a loaded Profile for
            // TripDetailFeedbackDialog.
            default:
                TripDetailFeedbackDialog.onProfileLoaded((TripDetailFeedbackDialog) target, (Button) extra, (Profile) value);
                return;
        }
    }

    @Override // GoogleMap.OnMarkerClickListener
    public final boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        return TripDetailActivity.onShowMarker((TripDetailActivity) this.target, (com.google.android.gms.maps.GoogleMap) this.extra, marker);
    }
}
