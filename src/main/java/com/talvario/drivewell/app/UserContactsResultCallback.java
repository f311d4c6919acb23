/*
 * One callback class serves two result launchers in UserContactsService. Type 0 expects a
 * permissions Map and any other type an ActivityResult, so the type must match the contract of the
 * launcher the callback is registered with.
 */
package com.talvario.drivewell.app;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

// Routes activity results back to UserContactsService, selected by type
public final class UserContactsResultCallback implements ActivityResultCallback {
    public final int type;
    public final UserContactsService service;

    public UserContactsResultCallback(UserContactsService service, int type) {
        this.type = type;
        this.service = service;
    }

    @Override
    public final void onActivityResult(Object result) {
        int type = this.type;
        UserContactsService service = this.service;
        // Any non-zero type goes to the add-contact handler; a mismatched result fails with
        // ClassCastException.
        switch (type) {
            case 0:
                UserContactsService.onPermissionsResult(service, (Map) result);
                return;
            default:
                UserContactsService.onAddContactResult(service, (ActivityResult) result);
                return;
        }
    }
}
