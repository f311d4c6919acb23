/*
 * Forwards clicks on the onboarding notifications permission screen to
 * OnboardingNotificationsPermissionFragment, with the handler picked by the code set when the
 * listener was built. The fragment and the code stay fixed for the listener's life.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class NotificationsPermissionClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ OnboardingNotificationsPermissionFragment fragment;

    public /* synthetic */ NotificationsPermissionClickListener(OnboardingNotificationsPermissionFragment onboardingNotificationsPermissionFragment, int action) {
        this.action = action;
        this.fragment = onboardingNotificationsPermissionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        OnboardingNotificationsPermissionFragment onboardingNotificationsPermissionFragment = this.fragment;
        // Code 0 continues; any other value, such as 2 or -1, dismisses. A continue button built
        // with the wrong code would therefore dismiss.
        switch (action) {
            case 0:
                OnboardingNotificationsPermissionFragment.onContinueClicked(onboardingNotificationsPermissionFragment, view);
                return;
            default:
                OnboardingNotificationsPermissionFragment.onDismissClicked(onboardingNotificationsPermissionFragment, view);
                return;
        }
    }
}
