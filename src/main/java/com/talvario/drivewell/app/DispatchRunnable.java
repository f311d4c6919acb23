/*
 * Runs one of three fixed static calls chosen by kind, casting owner and argument to the types
 * that call needs. Kind 0 relays a map request to a TabActivity, kind 1 hands a DiscountManager to
 * DwApp, and any other value dispatches a first-drive reward config on a DwFragment. Objects of
 * the wrong type for their kind fail with ClassCastException.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.app.configuration.FirstDriveRewardConfig;
import com.talvario.drivewell.managers.DiscountManager;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DispatchRunnable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (i) {
            case 0:
                TabActivity.relayStaticMapRequest((TabActivity) owner, (TabActivity.MapRequest) argument);
                return;
            case 1:
                DwApp.handleDiscountManager((DwApp) owner, (DiscountManager) argument);
                return;
            default:
                DwFragment.dispatchFirstDriveRewardAction((DwFragment) owner, (FirstDriveRewardConfig) argument);
                return;
        }
    }
}
