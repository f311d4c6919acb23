/*
 * Routes clicks on the onboarding location permission screen to
 * OnboardingLocationPermissionFragment, which has separate continue and skip handlers named after
 * Android releases. The code given at construction picks the handler, so the caller must build
 * each button's listener with the code for the flow that button belongs to.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class LocationPermissionClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ OnboardingLocationPermissionFragment fragment;

    public /* synthetic */ LocationPermissionClickListener(OnboardingLocationPermissionFragment onboardingLocationPermissionFragment, int action) {
        this.action = action;
        this.fragment = onboardingLocationPermissionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        OnboardingLocationPermissionFragment onboardingLocationPermissionFragment = this.fragment;
        switch (action) {
            case 0:
                OnboardingLocationPermissionFragment.onAndroid11ContinueClicked(onboardingLocationPermissionFragment, view);
                return;
            case 1:
                OnboardingLocationPermissionFragment.onAndroid9ContinueClicked(onboardingLocationPermissionFragment, view);
                return;
            case 2:
                OnboardingLocationPermissionFragment.onAndroid10SkipClicked(onboardingLocationPermissionFragment, view);
                return;
            // Any code other than 0, 1 or 2 runs the Android 10 continue handler.
            default:
                OnboardingLocationPermissionFragment.onAndroid10ContinueClicked(onboardingLocationPermissionFragment, view);
                return;
        }
    }
}
