/*
 * Notification helper whose only change from DwNotificationHelper is naming DwApp as the main
 * activity class.
 */
package com.talvario.enterprise.mercurygo;

import android.app.Activity;
import android.content.Context;

import com.talvario.drivewell.app.DwNotificationHelper;

public final class MgoNotificationHelper extends DwNotificationHelper {
    public MgoNotificationHelper(Context context) {
        super(context);
    }

    @Override  // com.talvario.drivewell.app.DwNotificationHelper
    public Class<? extends Activity> getMainActivityClass() {
        // DwApp here is this package's activity, not the shared base class of the same name.
        return DwApp.class;
    }
}
