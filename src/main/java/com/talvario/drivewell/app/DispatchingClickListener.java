/*
 * Routes a view click to one of seven screen handlers, chosen by an integer kind fixed at
 * construction. The constructor stores a target and an extra value, and onClick casts them to the
 * types the chosen handler takes. If their runtime types do not match that handler, a
 * ClassCastException is thrown at click time. Kinds 0 to 5 each select one handler, and any other
 * value goes to the vehicle-detail item handler.
 */
package com.talvario.drivewell.app;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.talvario.drivewell.types.TutorialView;
import com.talvario.drivewell.widgets.DwWebView;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.Profile;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * kind picks the handler; target and extra are passed as that handler's first two arguments in
     * this order, followed by the clicked view.
     */
    public DispatchingClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        // Each case forwards the stored pair plus the view. For example, kind 3 expects target to
        // be a TripDetailActivity and extra to be a ProcessedTripSummary.
        switch (kind) {
            case 0:
                AcknowledgementDialog.onOkButtonClick((AlertDialog) target, (AcknowledgementDialog) extra, view);
                return;
            case 1:
                DwWebViewFragment.onBackNavClick((DwWebView) target, (DwWebViewFragment) extra, view);
                return;
            case 2:
                InviteDriversFragment.onContinueClicked((InviteDriversFragment) target, (Profile) extra, view);
                return;
            case 3:
                TripDetailActivity.onShowTransportationDialog((TripDetailActivity) target, (ProcessedTripSummary) extra, view);
                return;
            case 4:
                TripDetailFeedbackDialog.onSubmitClicked((TripDetailFeedbackDialog) target, (Button) extra, view);
                return;
            case 5:
                TutorialScreenFragment.onButtonClicked((TutorialScreenFragment) target, (TutorialView) extra, view);
                return;
            default:
                VehicleDetailFragment.onItemClicked((VehicleDetailFragment) target, (String) extra, view);
                return;
        }
    }
}
