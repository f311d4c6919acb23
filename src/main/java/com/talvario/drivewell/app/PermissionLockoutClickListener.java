/*
 * Sends clicks on the permission lockout screen to PermissionLockoutFragment, picking the handler
 * from the code stored at construction.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class PermissionLockoutClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ PermissionLockoutFragment fragment;

    public /* synthetic */ PermissionLockoutClickListener(PermissionLockoutFragment permissionLockoutFragment, int action) {
        this.action = action;
        this.fragment = permissionLockoutFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        PermissionLockoutFragment permissionLockoutFragment = this.fragment;
        // Code 0 runs the Bluetooth fix; every other code runs the settings fix, so a settings
        // button works with any nonzero code.
        switch (action) {
            case 0:
                PermissionLockoutFragment.onBluetoothFixClicked(permissionLockoutFragment, view);
                return;
            default:
                PermissionLockoutFragment.onSettingsFixClicked(permissionLockoutFragment, view);
                return;
        }
    }
}
