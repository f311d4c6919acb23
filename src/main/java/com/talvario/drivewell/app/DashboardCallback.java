/*
 * Serves as either an RX.Consumer or an ActivityResultCallback, with one integer code and an
 * untyped target fixed at construction. The two entry points read the code in separate switches,
 * so the same code can mean different things on each. accept treats 0 as the contact-by-email
 * profile handler and anything else as a runner taking a Boolean. onActivityResult treats 2 as the
 * Bluetooth permission result map and anything else as the notifications permission Boolean.
 */
package com.talvario.drivewell.app;

import androidx.activity.result.ActivityResultCallback;

import com.talvario.drivewell.util.RX;
import com.talvario.sdk.types.Profile;

import java.util.Map;

public final class DashboardCallback implements RX.Consumer, ActivityResultCallback {
    public final /* synthetic */ int action;
    public final /* synthetic */ Object target;

    public /* synthetic */ DashboardCallback(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // com.talvario.drivewell.util.RX.Consumer
    public final void accept(Object value) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                ContactUsByEmailFragment.sendEmailFromProfile((ContactUsByEmailFragment) target, (Profile) value);
                return;
            default:
                DashboardFragment.runRunnerOnResult((RX.Runner) target, (Boolean) value);
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 2:
                OnboardingBluetoothPermissionFragment.handlePermissionResult((OnboardingBluetoothPermissionFragment) target, (Map) result);
                return;
            default:
                OnboardingNotificationsPermissionFragment.onPermissionResult((OnboardingNotificationsPermissionFragment) target, (Boolean) result);
                return;
        }
    }
}
